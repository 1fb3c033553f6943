/*
 * Plain holder for one analytics event's id, type, content, tag and timestamp, all strings, set
 * directly or through the full constructor.
 */
package analytics;

public final class EventParams {

    public String eventId;

    public String eventType;

    public String content;

    public String tag;

    public String timestamp;

    public EventParams() {}

    public EventParams(String eventId, String eventType, String content, String tag, String timestamp) {
        this.eventId = eventId;
        this.eventType = eventType;
        this.content = content;
        this.tag = tag;
        this.timestamp = timestamp;
    }
}
