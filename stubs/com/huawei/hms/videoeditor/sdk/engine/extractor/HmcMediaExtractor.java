// Stand-in for the HMS Video Editor SDK's media extractor: the platform MediaExtractor under the
// names the app calls.
package com.huawei.hms.videoeditor.sdk.engine.extractor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public class HmcMediaExtractor {
    private final MediaExtractor extractor = new MediaExtractor();

    public final void setDataSource(String path) throws IOException {
        extractor.setDataSource(path);
    }

    public final int getTrackCount() {
        return extractor.getTrackCount();
    }

    public final MediaFormat getTrackFormat(int index) {
        return extractor.getTrackFormat(index);
    }

    public final void selectTrack(int index) {
        extractor.selectTrack(index);
    }

    /** Seeks to a time in µs with a MediaExtractor seek mode. */
    public final void seekTo(int mode, long timeUs) {
        extractor.seekTo(timeUs, mode);
    }

    public final boolean advance() {
        return extractor.advance();
    }

    public final int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    public final long getSampleTime() {
        return extractor.getSampleTime();
    }

    public final int getSampleSize() {
        return (int) extractor.getSampleSize();
    }

    /** Reads the current sample; -1 at the end. */
    public final int readSampleData(ByteBuffer buffer) {
        return extractor.readSampleData(buffer, 0);
    }

    public final void release() {
        extractor.release();
    }
}
