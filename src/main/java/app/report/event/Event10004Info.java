/*
 * Adds an audio format and a duration to the base event; toString prints resultDetail as stored,
 * not through buildResult.
 */
package app.report.event;

public final class Event10004Info extends BaseEventInfo {
    public String audioFormat;
    public long duration;

    @Override
    public final String toString() {
        return "Event10004Info{audioFormat='" + this.audioFormat + '\'' + ", duration=" + this.duration + ", resultDetail='" + this.resultDetail + '\'' + ", interfaceType='" + this.interfaceType + '\'' + '}';
    }
}
