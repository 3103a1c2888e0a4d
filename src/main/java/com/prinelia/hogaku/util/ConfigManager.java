package com.prinelia.hogaku.util;

import com.prinelia.hogaku.model.Config;
import com.prinelia.hogaku.model.ConfigsShell;

import g.a.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds remote key/value settings in a static map; until loadConfigs finishes, every getter
 * returns its default.
 */
public class ConfigManager {

    private static Map<String, String> configMap = new HashMap<>();

    public static void loadConfigs() {
        String url = "https://cdn.example/json/configs.json";
        JsonRequest<ConfigsShell> request = new JsonRequest<>(url, ConfigsShell.class);

        // Asynchronous; the callback fills configMap later, and ids that repeat overwrite earlier
        // values.
        NetworkManager.getInstance().request(0, request, new b.e.a.y.k<ConfigsShell>() {
            @Override
            public void a(int i, b.e.a.y.i<ConfigsShell> iResponse) {
                ConfigsShell configsShell = iResponse.get();
                List<Config> configs = configsShell.getConfigs();
                // An empty or missing list leaves any earlier values in place.
                if (configs != null && configs.size() > 0) {
                    for (Config config : configs) {
                        configMap.put(config.getId(), config.getVal());
                    }
                }
                a_2.a("configsShell--->%s", AppUtils.getInstance().toJson(configsShell));
            }

            @Override
            public void b(int i, b.e.a.y.i<ConfigsShell> iResponse) {
                a_2.a("configsShell--->%s", AppUtils.getInstance().toJson(iResponse.b().getMessage()));

            }
        });
    }

    public static String getString(String id, String defVal) {
        String val = configMap.get(id);
        if (val == null) return defVal;
        return val;
    }

    /**
     * A missing or non-numeric value gives defVal, e.g. "7" gives 7 and "7.5" gives defVal.
     */
    public static int getInt(String id, int defVal) {
        String val = configMap.get(id);
        if (val == null) return defVal;
        int result = defVal;
        try {
            result = Integer.parseInt(val);
        } catch (Exception e) {

        }
        return result;
    }
}
