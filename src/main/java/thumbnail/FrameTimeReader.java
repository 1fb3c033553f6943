/*
 * Reads every video sample time of a file on a background task through its own extractor and hands
 * the times to a VideoFrameDecoder. Times are collected in groups: each sync sample flushes the
 * group gathered so far to decoder.addFrameTimes, and the final group is flushed after the last
 * sample. decoder.extracted is set at the end even if reading failed, so the decoder treats its
 * time table as complete from then on.
 */
package thumbnail;

import android.media.MediaExtractor;

import app.log.LogUtils;
import app.log.MediaProbe;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Frame timestamps reader
 */
public final class FrameTimeReader implements Runnable {
    public final VideoFrameDecoder decoder;
    public final String filePath;

    public FrameTimeReader(VideoFrameDecoder decoder, String filePath) {
        this.decoder = decoder;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("Codec_Time");
        HmcMediaExtractor metaExtractor = new HmcMediaExtractor();
        try {
            metaExtractor.setDataSource(this.filePath);
            MediaProbe.selectTrack(metaExtractor, "video/", true);
            ArrayList<Long> frameTimes = new ArrayList<>();
            while ((metaExtractor.getSampleTime() >= 0L)) {
                if (metaExtractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                    decoder.addFrameTimes(frameTimes);
                }
                frameTimes.add(metaExtractor.getSampleTime());
                metaExtractor.advance();
            }
            decoder.addFrameTimes(frameTimes);
        } catch (IOException e) {
            LogUtils.logWarn("Error : " + e.getMessage());
        } finally {
            metaExtractor.release();
        }
        LogUtils.logDebug("get video time finished");
        decoder.extracted = true;

    }
}
