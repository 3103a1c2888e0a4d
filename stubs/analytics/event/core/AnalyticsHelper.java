// Stand-in for the app's analytics event call: each event is logged (tag "AnalyticsHelper") and
// sent nowhere.
package analytics.event.core;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AnalyticsHelper {
    public static final String TAG = "AnalyticsHelper";

    private AnalyticsHelper() {
    }

    /**
     * Logs "eventId=value".
     */
    public static void onEvent(Context context, String eventId, String value) {
        Log.i(TAG, eventId + "=" + value);
    }

    /**
     * Logs "eventId={k=v, ...} value".
     */
    public static void onEvent(Context context, String eventId, Map<String, String> params, int value) {
        Log.i(TAG, eventId + "=" + params + " " + value);
    }

    /**
     * Logs "eventId={k=v, ...}".
     */
    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, eventId + "=" + params);
    }
}
