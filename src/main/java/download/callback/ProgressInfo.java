/*
 * Immutable snapshot of download progress: a progress value, total and finished sizes, and a speed
 * that toString labels as bytes per second.
 */
package download.callback;


public final class ProgressInfo {
    public final int progress;
    public final long totalSize;
    public final long finishedSize;
    public final long speed;

    @Override
    public final String toString() {
        return new StringBuilder("Progress{progress=").append(this.progress)
                .append(", totalSize=").append(this.totalSize).append(", finishedSize=").append(this.finishedSize)
                .append(", speed=").append(this.speed).append("(byte/s)}").toString();
    }

    /**
     * Stores the values as given; nothing ties progress to finishedSize and totalSize, so callers
     * must keep them consistent.
     */
    public ProgressInfo(int progress, long totalSize, long finishedSize, long speed) {
        this.progress=progress;
        this.totalSize=totalSize;
        this.finishedSize=finishedSize;
        this.speed=speed;
    }
}
