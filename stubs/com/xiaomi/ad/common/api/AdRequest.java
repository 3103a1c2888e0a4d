// Stand-in for the ad SDK's ad request: its fields, sent to the plugin as JSON text.
package com.xiaomi.ad.common.api;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequest {
    public String upId;
    public int adCount;

    /**
     * The request as JSON, e.g. {"upId":"x","adCount":1}.
     */
    @Override
    public String toString() {
        try {
            return new JSONObject().put("upId", upId).put("adCount", adCount).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
