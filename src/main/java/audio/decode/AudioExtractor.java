/*
 * Opens a media file with the platform MediaExtractor, selects an audio track and reads its
 * compressed samples one at a time. The constructor stores the selected track's format and
 * duration. When the format has no duration, it scans every sample timestamp, keeps the largest
 * one and seeks back to the start. readSample() fills a buffer with the next sample and stores
 * that sample's timestamp and flags in fields for the caller to read right after.
 */
package audio.decode;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import util.log.LogUtil;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AudioExtractor {
    public final MediaExtractor extractor;
    /**
     * Stays -1 when the file has no audio track; readSample then skips track selection.
     */
    public int trackIndex = -1;
    public MediaFormat format;
    public long sampleTime;
    public int sampleFlags;
    /**
     * Microseconds; stays 0 when the format lacks a duration and the scan finds at most one
     * sample.
     */
    public long durationUs;

    public AudioExtractor(String p) {
        extractor = new MediaExtractor();
        try {
            // A failed setDataSource is only logged, and construction continues.
            extractor.setDataSource(p);
        } catch (IOException e) {
            LogUtil.logInfo(e.getMessage());
        }
        int count = extractor.getTrackCount();
        // Every audio track found replaces the previously selected one and overwrites the stored
        // index and format, so the last audio track wins.
        for (int i = 0; i < count; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format == null) {
                continue;
            }
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime == null || !mime.startsWith("audio")) {
                continue;
            }
            if (this.format != null) {
                extractor.unselectTrack(trackIndex);
            }
            trackIndex = i;
            this.format = format;
            extractor.selectTrack(trackIndex);
            if (this.format.containsKey(MediaFormat.KEY_DURATION)) {
                durationUs = this.format.getLong(MediaFormat.KEY_DURATION);
            } else {
                long tempTimeStampUs;
                List<Long> frameTimeStampUsList = new ArrayList<>();
                new StringBuilder("before mediaExtractor.getSampleTime() is ").append(extractor.getSampleTime());
                // getSampleTime() returns -1 once the samples run out, which ends the scan.
                while (extractor.getSampleTime() >= 0) {
                    tempTimeStampUs = extractor.getSampleTime();
                    frameTimeStampUsList.add(tempTimeStampUs);
                    extractor.advance();
                }
                // Sorting puts the largest timestamp last even if samples arrive out of order; for
                // timestamps 0, 23219 and 46439 the duration becomes 46439.
                Collections.sort(frameTimeStampUsList);
                if (frameTimeStampUsList.size() > 1) {
                    tempTimeStampUs = frameTimeStampUsList.get(frameTimeStampUsList.size() - 1);
                    this.durationUs = tempTimeStampUs;
                    new StringBuilder("mDurationTime is ").append(tempTimeStampUs);
                }
                // Rewinds so that reading starts from the beginning after the scan has consumed
                // the track.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
        }
    }

    /**
     * Returns the sample's byte count, or -1 at end of stream; sampleTime and sampleFlags are
     * updated only on success.
     */
    public final int readSample(ByteBuffer byteBuffer) {
        ((Buffer) byteBuffer).clear();
        int trackIndex = this.trackIndex;
        if (trackIndex >= 0) {
            //select track
            extractor.selectTrack(trackIndex);
        }
        int nextSampleSize = extractor.readSampleData(byteBuffer, 0);
        if (nextSampleSize < 0) {
            return -1;
        }
        sampleTime = extractor.getSampleTime();
        sampleFlags = extractor.getSampleFlags();
        // Advancing after the read makes the next call return the following sample.
        extractor.advance();
        return nextSampleSize;
    }
}
