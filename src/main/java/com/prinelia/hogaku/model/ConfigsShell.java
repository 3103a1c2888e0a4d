/*
 * Holds a response code string together with a list of Config entries, through plain getters and
 * setters that accept any value, null included.
 */
package com.prinelia.hogaku.model;

import java.util.List;

/**
 *
 * 配置类
 * */
public class ConfigsShell {

    public String getCode() {
        return code;
    }

    private String code;

    public List<Config> getConfigs() {
        return configs;
    }

    private List<Config> configs;

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfigs(List<Config> configs) {
        this.configs = configs;
    }


}
