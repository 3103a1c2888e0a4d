// Stand-in for the NoHttp library's response headers: wraps the connection's header map.
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

public class Headers {

    private final Map<String, List<String>> map;

    public Headers(Map<String, List<String>> map) {
        this.map = map;
    }

    /**
     * First value of the named header, compared without case, or null.
     */
    public String get(String name) {
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
