// Stand-in for the analytics SDK's event-builder factory.
package analytics.sdk.event;

public class EventBuilderFactory {

    private EventBuilderFactory() {
    }

    public static EventBuilder create() {
        return new EventBuilder();
    }
}
