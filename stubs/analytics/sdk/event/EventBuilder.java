// Stand-in for the analytics SDK's event builder: the event's fields in insertion order.
package analytics.sdk.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventBuilder {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    EventBuilder() {
    }

    /**
     * A later value for the same name replaces the earlier one.
     */
    public EventBuilder put(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public EventBuilder put(String name, long value) {
        fields.put(name, value);
        return this;
    }

    /**
     * The fields as {name=value, ...}.
     */
    @Override
    public String toString() {
        return fields.toString();
    }
}
