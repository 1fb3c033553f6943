/*
 * Fetches one thumbnail for a video at timeOffset by running getThumbnail on a new
 * ThumbnailExtractor, so each run has its own extractor state. An IOException is logged and, when
 * a callback exists, reported through onStart in place of a result.
 */
package thumbnail;

import app.overlay.SaveCallback;
import util.StringUtils2;

import java.io.IOException;

public final class ThumbnailTask implements Runnable {
    public final String sourcePath;

    public final int width;

    public final int height;

    public final long timeOffset;

    public final String outputName;

    public final SaveCallback callback;

    public ThumbnailTask(String srcPath, int w, int h, long timeOffset, String name, SaveCallback saveCallback) {
        this.sourcePath = srcPath;
        this.width = w;
        this.height = h;
        this.timeOffset = timeOffset;
        this.outputName = name;
        this.callback = saveCallback;
    }

    @Override
    public final void run() {
        ThumbnailExtractor extractor = new ThumbnailExtractor();
        try {
            extractor.getThumbnail(sourcePath, width, height, timeOffset, outputName, callback);
        } catch (IOException e) {
            StringUtils2.appendError(e, new StringBuilder("IOException :"));
            if (callback != null) {
                callback.onStart();
            }
        }
    }
}
