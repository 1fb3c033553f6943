package app.media3;

/**
 * A transcode job: the source, the output, how much of the source to take and the output size.
 */
public final class FileInfo {
    public String inputPath = "";
    public String outputPath = "";
    public long endTimeMs;
    public int width;
    public int height;
}
