package app.geometry2;

/**
 * What a probe found in a media file: duration in ms, displayed size and stream details.
 */
public final class MediaInfo {
    public long duration;
    public int width;
    public int height;
    public int sampleSize;
    public String videoMime;
    public int bitRate;
    public int channelCount;
    public int frameRate;
    public String audioMime;
    public int sampleRate;
}
