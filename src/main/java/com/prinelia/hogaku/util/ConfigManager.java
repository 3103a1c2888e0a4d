/*
 * Holds remote key/value settings that are fetched as JSON and read back as strings or ints with
 * caller-supplied defaults. loadConfigs queues an asynchronous GET through NetworkManager, and
 * only its success callback fills the static map. Until that callback runs, every getter returns
 * its default. A later successful load overwrites entries with the same id but keeps any ids the
 * new response lacks.
 */
package com.prinelia.hogaku.util;

import com.prinelia.hogaku.model.Config;
import com.prinelia.hogaku.model.ConfigsShell;

import logging.core.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigManager {

    /**
     * Keyed by config id; it is filled only in onSucceed and never cleared.
     */
    private static Map<String, String> configMap = new HashMap<>();

    public static void loadConfigs() {
        String url = "https://cdn.example/json/configs.json";
        JsonRequest<ConfigsShell> request = new JsonRequest<>(url, ConfigsShell.class);

        NetworkManager.getInstance().request(0, request, new com.yanzhenjie.nohttp.rest.SimpleResponseListener<ConfigsShell>() {
            @Override
            public void onSucceed(int i, com.yanzhenjie.nohttp.rest.Response<ConfigsShell> iResponse) {
                ConfigsShell configsShell = iResponse.get();
                List<Config> configs = configsShell.getConfigs();
                if (configs != null && configs.size() > 0) {
                    for (Config config : configs) {
                        configMap.put(config.getId(), config.getVal());
                    }
                }
                Logger.log("configsShell--->%s", AppUtils.getGson().toJson(configsShell));
            }

            @Override
            public void onFailed(int i, com.yanzhenjie.nohttp.rest.Response<ConfigsShell> iResponse) {
                // On failure the map is left as it was, so defaults or earlier values stay in
                // effect.
                Logger.log("configsShell--->%s", AppUtils.getGson().toJson(iResponse.getException().getMessage()));

            }
        });
    }

    public static String getString(String id, String defVal) {
        String val = configMap.get(id);
        if (val == null) return defVal;
        return val;
    }

    public static int getInt(String id, int defVal) {
        String val = configMap.get(id);
        if (val == null) return defVal;
        // A value that is present but not numeric, such as "abc", falls back to defVal instead of
        // throwing.
        int result = defVal;
        try {
            result = Integer.parseInt(val);
        } catch (Exception e) {

        }
        return result;
    }
}
