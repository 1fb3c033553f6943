/*
 * Reads media and image metadata. getMediaInfo opens a file with HmcMediaExtractor, finds its
 * first audio and video tracks via selectTrack, falls back to MediaMetadataRetriever when the
 * video format lacks size or duration, and returns a MediaInfo in display orientation or null.
 * checkImageFile decodes only an image's bounds and reports each failure through postErrorEvent.
 * setAacCodecSpecificData writes a fixed two-byte csd-0 buffer; getMediaType classifies a file by
 * its track kinds.
 */
package app.log;

import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import app.analytics.ImageLoadEvent;
import app.geometry2.MediaInfo;
import analytics.AnalyticsReporter;
import cache.DebugTrace;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MediaProbe {
    /**
     * The locals are the values MediaInfo gets when a track or key is absent; averageKbps stays -1
     * for a video under one second and becomes 0 with no video track.
     */
    public static MediaInfo getMediaInfo(String filePath) {
        String videoMime = "";
        String audioMime = "";
        int width = 0;
        int height = 0;
        long durationVal = 0;
        int rotation = 0;
        int frameRate = 0;
        int averageKbps = -1;
        int sampleRate = 0;
        int channelCount = 0;
        int sampleSizeBits = 0;
        if (null == filePath) {
            return null;
        }

        // Transport stream files are not probed
        int index = filePath.lastIndexOf(".");
        // index > 0 skips names with no dot or only a leading one; the suffix keeps its dot and is
        // compared case-insensitively, so clip.MTS returns null.
        if (index > 0) {
            String suffix = filePath.substring(index);
            if (!TextUtils.isEmpty(suffix))
                if (suffix.equalsIgnoreCase(".ts") || suffix.equalsIgnoreCase(".mts") || suffix.equalsIgnoreCase(".m2ts")) {
                    return null;
                }
        }
        HmcMediaExtractor extractor = new HmcMediaExtractor();
        MediaFormat audioTrackFormat;
        try {
            extractor.setDataSource(filePath);
            // canSelect is false, so the track is only read, not selected. A missing sample-rate
            // or channel-count key makes getInteger throw NullPointerException, which the catch
            // turns into null.
            audioTrackFormat = selectTrack(extractor, "audio/", false);
            if (audioTrackFormat != null) {
                audioMime = audioTrackFormat.getString(MediaFormat.KEY_MIME);
                sampleRate = audioTrackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channelCount = audioTrackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                // Without a PCM encoding key the sample size defaults to 16 bits; float PCM counts
                // as 32, unrecognised encodings as 16.
                int encoding = AudioFormat.ENCODING_PCM_16BIT;
                if (audioTrackFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                    encoding = audioTrackFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
                }
                switch (encoding) {
                    case AudioFormat.ENCODING_PCM_8BIT:
                        sampleSizeBits = 8;
                        break;
                    case AudioFormat.ENCODING_PCM_16BIT:
                        sampleSizeBits = 16;
                        break;
                    case AudioFormat.ENCODING_PCM_FLOAT:
                        sampleSizeBits = 32;
                        break;
                    default:
                        sampleSizeBits = 16;
                        break;
                }
                // Creating and at once releasing a decoder for the audio MIME checks that one can
                // be made; createDecoderByType throws IOException or IllegalArgumentException
                // otherwise, so undecodable audio yields null even when the video is readable.
                MediaCodec.createDecoderByType(audioMime).release();
            }
        } catch (IOException | NullPointerException | IllegalArgumentException e) {
            // Every return after construction calls extractor.release(), as the normal path does at the
            // end.
            extractor.release();
            return null;
        }

        MediaFormat videoTrackFormat = selectTrack(extractor, "video/", false);
        if (videoTrackFormat != null) {
            // The fast path needs width, height and duration all present; otherwise the retriever
            // below supplies them.
            if (videoTrackFormat.containsKey(MediaFormat.KEY_WIDTH) && videoTrackFormat.containsKey(MediaFormat.KEY_HEIGHT) && videoTrackFormat.containsKey(MediaFormat.KEY_DURATION)) {
                width = videoTrackFormat.getInteger(MediaFormat.KEY_WIDTH);
                height = videoTrackFormat.getInteger(MediaFormat.KEY_HEIGHT);
                // KEY_DURATION is in microseconds, so dividing by 1000 gives milliseconds, the
                // same unit the retriever path yields.
                durationVal = videoTrackFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
                if (videoTrackFormat.containsKey("rotation-degrees")) {
                    rotation = videoTrackFormat.getInteger("rotation-degrees");
                }
                if (videoTrackFormat.containsKey(MediaFormat.KEY_MIME)) {
                    videoMime = videoTrackFormat.getString(MediaFormat.KEY_MIME);
                }
                if (videoTrackFormat.containsKey("frame-rate")) {
                    frameRate = videoTrackFormat.getInteger("frame-rate");
                }
                // Bitrate uses whole seconds: a getFileSizeKb value of 5000 with 10500 ms gives 10
                // s and 5000 × 8 / 10 = 4000; under 1000 ms the division is skipped and -1 stays.
                long durationSeconds = durationVal / 1000;
                if (durationSeconds > 0) {
                    averageKbps = (int) ((DebugTrace.getFileSizeKb(filePath) * 8) / durationSeconds);
                }
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    String mediaWidth = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String mediaHeight = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String mediaDuration = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String mediaRotation = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    videoMime = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    String mediaFrameRate = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
                    // Only width, height and duration are required; rotation and frame rate may be
                    // null.
                    if (mediaWidth == null || mediaHeight == null || mediaDuration == null) {
                        extractor.release();
                        return null;
                    }
                    // Parsing stops at the first failure and keeps earlier values:
                    // Integer.parseInt(null) throws NumberFormatException, so a file lacking
                    // rotation keeps width, height and duration while rotation and frameRate stay
                    // 0.
                    try {
                        width = Integer.parseInt(mediaWidth);
                        height = Integer.parseInt(mediaHeight);
                        durationVal = Integer.parseInt(mediaDuration);
                        rotation = Integer.parseInt(mediaRotation);
                        frameRate = Integer.parseInt(mediaFrameRate);
                    } catch (NumberFormatException e) {
                        LogUtils.logInfo("NumberFormatException");
                    }
                    long durationSeconds1 = durationVal / 1000;
                    if (durationSeconds1 > 0) {
                        averageKbps = (int) ((DebugTrace.getFileSizeKb(filePath) * 8) / durationSeconds1);
                    }
                } catch (IllegalArgumentException ex) {
                    LogUtils.logInfo("MediaMetadataRetriever Error");
                    extractor.release();
                    return null;
                } finally {
                    // Release failures are swallowed so they cannot replace the result or the null
                    // already being returned.
                    try {
                        retriever.release();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            // With no video track, width, height and duration also stay 0.
            averageKbps = 0;
        }

        if (audioTrackFormat == null && videoTrackFormat == null) {
            extractor.release();
            return null;
        }
        extractor.release();

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.duration = durationVal;
        // Rotation 90 or 270 swaps the sides so MediaInfo holds the displayed size: 1920×1080 at
        // 90 becomes 1080×1920; 180 and other values leave them as read.
        if (rotation == 90 || rotation == 270) {
            mediaInfo.width = height;
            mediaInfo.height = width;
        } else {
            mediaInfo.width = width;
            mediaInfo.height = height;
        }

        mediaInfo.sampleSize = sampleSizeBits;
        mediaInfo.videoMime = videoMime;
        mediaInfo.bitRate = averageKbps;
        mediaInfo.channelCount = channelCount;
        mediaInfo.frameRate = frameRate;
        mediaInfo.audioMime = audioMime;
        mediaInfo.sampleRate = sampleRate;
        return mediaInfo;
    }

    /**
     * Posts a failed ImageLoadEvent (result 0) carrying the code as a decimal string, such as
     * "-4002", to the shared AnalyticsReporter.
     */
    public static void postErrorEvent(int code) {
        ImageLoadEvent event = new ImageLoadEvent();
        event.setResult(0);
        event.resultCode = code + "";
        AnalyticsReporter.instance.onEvent2(event);
    }

    /**
     * Returns 0 without reporting when the header yields positive width and height; -4001 for a
     * null or empty path and -4002 for unreadable bounds are both posted first.
     */
    public static int checkImageFile(String filePath) {
        int errCode;
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            errCode = -4001;
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without
            // allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            if (opts.outWidth > 0 && opts.outHeight > 0) {
                return 0;
            }
            errCode = -4002;
        }
        postErrorEvent(errCode);
        return errCode;
    }

    /**
     * Returns the first track whose MIME contains mimePrefix anywhere, not only at its start,
     * selecting it on the extractor when canSelect is true; null when none matches.
     */
    public static MediaFormat selectTrack(HmcMediaExtractor extractor, String mimePrefix, boolean canSelect) {
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            if (format != null && format.getString(MediaFormat.KEY_MIME).contains(mimePrefix)) {
                if (canSelect) {
                    extractor.selectTrack(i);
                }
                return format;
            }
        }
        return null;
    }

    // AAC LC AudioSpecificConfig: 44.1 kHz, two channels
    public static void setAacCodecSpecificData(MediaFormat format) {
        // The loop records where 44100 sits in this table, index 4; the values are distinct, so
        // there is only one match.
        int[] sampleRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
        int index = 0;
        int sampleRateIndex = -1;
        for (int j : sampleRates) {
            if (j == 44100) {
                sampleRateIndex = index;
            }
            index++;
        }

        ByteBuffer csdBuffer = ByteBuffer.allocate(2);
        // With index 4: byte1 = 0x10 | (4 >> 1) = 0x12, and (4 << 7) & 0x80 = 512 & 0x80 = 0, so
        // byte2 = 0x10.
        int byte1 = 0x10 | sampleRateIndex >> 1;
        byte byte2 = (byte) (0x10 | (byte) ((sampleRateIndex << 7) & 0x80));
        csdBuffer.put((byte) byte1);
        ((Buffer) csdBuffer).position(1);
        csdBuffer.put(byte2);
        ((Buffer) csdBuffer).flip();
        format.setByteBuffer("csd-0", csdBuffer);
    }

    // 1 = video and audio, 2 = video only, 3 = audio only, 4 = no tracks, 5 = otherwise or unreadable
    public static int getMediaType(String path) {
        // Video tracks add 1 and audio tracks add 10, so one of each sums to 11; repeated kinds
        // such as two audio tracks (20) fall through to 5, as does a logged IOException, and
        // finally releases the extractor on every path.
        int trackType = 5;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int numTracks = extractor.getTrackCount();
            int totalType = 0;
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_MIME)) {
                    if (format.getString(MediaFormat.KEY_MIME).contains("video/")) {
                        totalType += 1;
                    }
                    if (format.getString(MediaFormat.KEY_MIME).contains("audio/")) {
                        totalType += 10;
                    }
                }
            }
            if (totalType == 0) {
                trackType = 4;
            } else if (totalType == 1) {
                trackType = 2;
            } else if (totalType == 10) {
                trackType = 3;
            } else if (totalType == 11) {
                trackType = 1;
            }
        } catch (IOException e) {
            LogUtils.logWarn("Illegal Video Path");
        } finally {
            extractor.release();
        }
        return trackType;
    }
}
