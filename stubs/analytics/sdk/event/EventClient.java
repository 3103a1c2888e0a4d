// Stand-in for the analytics SDK's event client: logs each event (tag "EventClient") and sends
// nothing.
package analytics.sdk.event;

import android.util.Log;

import analytics.sdk.event.identity.IdType;

public class EventClient {
    private static final String TAG = "EventClient";
    private final String name;

    EventClient(String name) {
        this.name = name;
    }

    public void track(String appId, EventBuilder event) {
        Log.i(TAG, name + " " + appId + " " + event);
    }

    public void track(String appId, EventBuilder event, IdType idType) {
        Log.i(TAG, name + " " + appId + " " + idType + " " + event);
    }
}
