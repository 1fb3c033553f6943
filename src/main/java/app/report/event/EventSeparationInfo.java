/*
 * Adds audio format, bit depth, channel count, sample rate and platform to the base event.
 */
package app.report.event;

public final class EventSeparationInfo extends BaseEventInfo {
    public String audioFormat;
    public int bitDepth;
    public int channelCount;
    public String platform;
    public int sampleRate;

    @Override
    public final String toString() {
        return "EventSeparationInfo{bitDepth=" + this.bitDepth + ", channelCount=" + this.channelCount + ", sampleRate=" + this.sampleRate + ", audioFormat='" + this.audioFormat + '\'' + ", type=" + 0 + ", instrumentTypes='" + null + '\'' + ", platform='" + this.platform + '\'' + ", resultDetail='" + this.resultDetail + '\'' + ", interfaceType='" + this.interfaceType + '\'' + '}';
    }
}
