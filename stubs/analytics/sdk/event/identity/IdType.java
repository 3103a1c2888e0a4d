// Stand-in for the analytics SDK's identifier kinds an event may be tied to.
package analytics.sdk.event.identity;

public enum IdType {
    TYPE_GUID
}
