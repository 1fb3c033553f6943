/*
 * Opens a media source with HmcMediaExtractor and selects the first track whose mime type starts
 * with "audio", keeping its format and duration. If the format has no duration, it walks every
 * sample time, takes the largest, then calls seekTo on the extractor. readSample then pulls one
 * compressed sample per call and records its time, size and flags.
 */
package app.audio2;

import android.media.MediaFormat;
import app.log.LogUtils;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import util.StringUtils2;

public final class AudioExtractor {
    /**
     * Returns the number of bytes read, or -1 when no sample remains. Time, size and flags are
     * read before advance, so they describe the sample just copied into the buffer.
     */
    public final int readSample(ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).clear();
        HmcMediaExtractor mediaExtractor = this.extractor;
        int readSize = mediaExtractor.readSampleData(byteBuffer);
        if (readSize < 0) {
            return -1;
        }
        this.sampleTimeUs = mediaExtractor.getSampleTime();
        this.sampleSize = mediaExtractor.getSampleSize();
        this.sampleFlags = mediaExtractor.getSampleFlags();
        mediaExtractor.advance();
        return readSize;
    }

    public final HmcMediaExtractor extractor = new HmcMediaExtractor();

    public long durationUs;

    public MediaFormat audioFormat;

    public int sampleSize;

    public int sampleFlags;

    public long sampleTimeUs;

    /**
     * A failure in setDataSource is only logged, and track scanning still runs on the extractor.
     */
    public AudioExtractor(String s) {
        try {
            this.extractor.setDataSource(s);
        } catch (IOException e) {
            LogUtils.logError(e.getMessage());
        }

        int trackCount = this.extractor.getTrackCount();

        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = this.extractor.getTrackFormat(i);
            if (trackFormat != null) {
                String mimeType = trackFormat.getString("mime");
                // Only the first audio track found is selected, and it sets audioFormat.
                if (mimeType != null && mimeType.startsWith("audio")) {
                    this.audioFormat = trackFormat;
                    this.extractor.selectTrack(i);
                    MediaFormat format = this.audioFormat;
                    if (format.containsKey("durationUs")) {
                        this.durationUs = format.getLong("durationUs");
                    } else {
                        // Fallback duration: collect all sample times, sort them and take the
                        // largest. With times 0, 23219 and 46439 this gives 46439 µs. With one
                        // sample or none, durationUs stays 0.
                        ArrayList arrayList = new ArrayList();
                        StringUtils2.builder("before mediaExtractor.getSampleTime() is ").append(this.extractor.getSampleTime());
                        while (this.extractor.getSampleTime() >= 0) {
                            arrayList.add(this.extractor.getSampleTime());
                            this.extractor.advance();
                        }

                        Collections.sort(arrayList);
                        if (arrayList.size() > 1) {
                            this.durationUs = ((Number) arrayList.get(arrayList.size() - 1)).longValue();
                            StringUtils2.builder("mDurationTime is ").append(this.durationUs);
                        }

                        // The scan above has advanced the extractor past every sample, so it is
                        // repositioned here before readSample is used.
                        this.extractor.seekTo(2, 0L);
                    }
                    break;
                }
            }
        }
    }

}
