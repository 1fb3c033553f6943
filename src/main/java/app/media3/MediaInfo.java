/*
 * A plain holder for a media path, MIME type, label and a start time that defaults to zero.
 */
package app.media3;

public final class MediaInfo {
    public String path;
    public String mimeType;
    public String label;
    public long startTime = 0L;
}
