/*
 * Adds audio format, channel count, bit depth and sample rate to the base event; toString prints
 * them with the raw resultDetail and interfaceType but leaves out both times.
 */
package app.report.event;

public final class Event10001Info extends BaseEventInfo {
    public String audioFormat;
    public int bitDepth;
    public int channelCount;
    public int sampleRate;

    @Override
    public final String toString() {
        return "Event10001Info{audioFormat='" + this.audioFormat + '\'' + ", channelCount=" + this.channelCount + ", bitDepth=" + this.bitDepth + ", sampleRate=" + this.sampleRate + ", resultDetail='" + this.resultDetail + '\'' + ", interfaceType='" + this.interfaceType + '\'' + '}';
    }
}
