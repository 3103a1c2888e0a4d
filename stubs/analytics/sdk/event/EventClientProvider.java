// Stand-in for the analytics SDK's client provider: one logging client per client name.
package analytics.sdk.event;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventClientProvider {
    private static final EventClientProvider INSTANCE = new EventClientProvider();

    private final Map<String, EventClient> clients = new HashMap<>();

    private EventClientProvider() {
    }

    /**
     * The context is not needed by the logging clients.
     */
    public static EventClientProvider getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized EventClient getClient(String name) {
        EventClient client = clients.get(name);
        if (client == null) {
            client = new EventClient(name);
            clients.put(name, client);
        }
        return client;
    }
}
