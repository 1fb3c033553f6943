/*
 * Holds the playback parameters handed to the audio player as plain mutable fields, with a
 * toString that lists all five for logging.
 */
package tts;

import util.StringUtils2;

public final class PlayerSetting {
    public int streamType;
    public int sampleRateInHz;
    public int channelConfig;
    public int audioFormat;
    public int playMode;

    @Override
    public final String toString() {
        StringBuilder sb = StringUtils2.newStringBuilder("PlayerSetting{streamType=");
        sb.append(this.streamType);
        sb.append(", sampleRateInHz=");
        sb.append(this.sampleRateInHz);
        sb.append(", channelConfig=");
        sb.append(this.channelConfig);
        sb.append(", audioFormat=");
        sb.append(this.audioFormat);
        sb.append(", playMode=");
        return sb.append(this.playMode).append('}').toString();
    }
}
