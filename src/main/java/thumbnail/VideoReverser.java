/*
 * Builds a reversed, video-only MP4. callTask sets up a MuxerWriter, and encodeReversed pulls
 * frames from a MediaMetadataRetriever starting at the end of the source. Each bitmap is converted
 * into the encoder's YUV input image and fed to an H.264 encoder, while drain moves the encoded
 * output into the MediaMuxer. The writer is shared state: encodeReversed fills its encoder, muxer
 * and format, and drain records its track index. Its finished flag, together with released, stops
 * the frame loop.
 */
package thumbnail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reverses a video into targetPath: frames are read from the end back to the start every 40 ms
 * and encoded as H.264 by the muxer writer; the finish listener hears the progress and the result.
 */
public final class VideoReverser {
    public interface FinishListener {
        void onFinished(String path, boolean success);

        /**
         * Called once for each frame slot that yields a frame, with the count so far and the
         * total; the default ignores it.
         */
        default void onProgress(long done, long total) {
        }
    }

    /**
     * Step between sampled frames; 1000 / 40 gives the 25 fps set as the frame rate.
     */
    private static final long FRAME_MS = 40L;
    /**
     * Each dequeue waits up to 10,000 µs (10 ms) before giving up.
     */
    private static final long TIMEOUT_US = 10000L;

    public final String sourcePath;
    public final String targetPath;
    public FinishListener finishHandler;
    /**
     * Set by release from any thread; volatile, so the frame loop sees it at its next check.
     */
    public volatile boolean released;
    /** The task's writer while it runs: its finished flag stops the reverse. */
    public volatile MuxerWriter muxerWriter;
    /** Decoders a stop also ends; this task reads frames through a retriever and holds none. */
    public VideoDecoder videoDecoder;
    public AudioDecoder audioDecoder;

    public VideoReverser(String sourcePath, String targetPath) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    public final void release() {
        released = true;
    }

    /**
     * Runs the whole reverse on the calling thread. Success sets finished; an IOException or
     * RuntimeException, including the "stopped" one thrown after release, sets interrupted
     * instead. In every case the encoder is released and the latch counted down before
     * MuxerStopTask runs.
     */
    public final void callTask() {
        MuxerWriter writer = new MuxerWriter(targetPath);
        writer.listener = new MuxerListenerAdapter(this);
        muxerWriter = writer;
        try {
            encodeReversed(writer);
            writer.finished = true;
        } catch (IOException | RuntimeException e) {
            writer.interrupted = true;
        } finally {
            if (writer.encoder != null) {
                writer.encoder.release();
            }
            writer.doneLatch.countDown();
        }
        new MuxerStopTask(writer).run();
    }

    private void encodeReversed(MuxerWriter writer) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(sourcePath);
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // & ~1 clears the lowest bit so width and height are even, as 4:2:0 chroma needs; 1081
            // becomes 1080.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)) & ~1;
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)) & ~1;
            File parent = new File(targetPath).getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("no folder for " + targetPath);
            }
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            // About 4 bits per pixel: 1280x720 gives 3,686,400 bit/s.
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) (1000L / FRAME_MS));
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            writer.width = width;
            writer.height = height;
            writer.format = format;
            writer.encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            writer.encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            writer.encoder.start();
            writer.muxer = new MediaMuxer(targetPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // At least one slot even for a clip under 40 ms; a 1000 ms clip gives 25 slots.
            long frames = Math.max(1L, duration / FRAME_MS);
            for (long i = 0; i < frames; i++) {
                if (released || writer.finished) {
                    throw new IOException("stopped");
                }
                // Slots read from the end backwards: for 1000 ms, i = 0 reads 960 ms and i = 24
                // reads 0. The max only matters for clips under 40 ms, where 30 - 40 would go
                // negative.
                long time = Math.max(0L, duration - (i + 1) * FRAME_MS);
                // The retriever takes microseconds, hence × 1000.
                Bitmap frame = retriever.getFrameAtTime(time * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                // A missing frame leaves its slot's timestamp unused and reports no progress for
                // it.
                if (frame == null) {
                    continue;
                }
                int input = writer.encoder.dequeueInputBuffer(TIMEOUT_US);
                // If no input buffer frees within 10 ms, the frame is dropped, though progress is
                // still reported.
                if (input >= 0) {
                    Image image = writer.encoder.getInputImage(input);
                    putFrame(Bitmap.createScaledBitmap(frame, width, height, true), image);
                    // Output time rises with i, so the last source frame plays first; 1280x720
                    // gives a YUV 4:2:0 size of 1,382,400 bytes.
                    writer.encoder.queueInputBuffer(input, 0, width * height * 3 / 2, i * FRAME_MS * 1000L, 0);
                }
                drain(writer, false);
                if (finishHandler != null) {
                    finishHandler.onProgress(i + 1, frames);
                }
            }
            // Drains output while waiting so the encoder can free an input buffer for the
            // end-of-stream marker.
            int input = writer.encoder.dequeueInputBuffer(TIMEOUT_US);
            while (input < 0) {
                if (released || writer.finished) {
                    throw new IOException("stopped");
                }
                drain(writer, false);
                input = writer.encoder.dequeueInputBuffer(TIMEOUT_US);
            }
            // An empty buffer flagged end of stream, stamped one slot past the last frame.
            writer.encoder.queueInputBuffer(input, 0, 0, frames * FRAME_MS * 1000L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            // Blocks until the end-of-stream buffer comes out, so every frame is in the muxer
            // before callTask marks the writer finished.
            drain(writer, true);
        } finally {
            retriever.release();
        }
    }

    /** Writes a bitmap into a YUV 4:2:0 input image. */
    private static void putFrame(Bitmap bitmap, Image image) {
        Image.Plane[] planes = image.getPlanes();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = bitmap.getPixel(x, y);
                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                ByteBuffer luma = planes[0].getBuffer();
                // Integer BT.601 limited-range luma. + binds tighter than >>, so the rounding 128
                // is added before the shift; white (255,255,255) gives 219 + 16 = 235. Offsets use
                // row and pixel strides, so planar and semi-planar layouts both work.
                luma.put(y * planes[0].getRowStride() + x * planes[0].getPixelStride(),
                        (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16));
                // One U and one V sample per 2x2 block, taken from its top-left pixel.
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int u = (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128;
                    int v = (112 * r - 94 * g - 18 * b + 128 >> 8) + 128;
                    planes[1].getBuffer().put(y / 2 * planes[1].getRowStride() + x / 2 * planes[1].getPixelStride(), (byte) u);
                    planes[2].getBuffer().put(y / 2 * planes[2].getRowStride() + x / 2 * planes[2].getPixelStride(), (byte) v);
                }
            }
        }
    }

    /**
     * Without endOfStream it returns as soon as the encoder has nothing ready; with it, it keeps
     * polling until the end-of-stream buffer arrives.
     */
    private static void drain(MuxerWriter writer, boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int output = writer.encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (output == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track is added and the muxer started when the encoder reports its actual
                // output format.
                writer.videoTrackIndex = writer.muxer.addTrack(writer.encoder.getOutputFormat());
                writer.muxer.start();
            } else if (output >= 0) {
                ByteBuffer data = writer.encoder.getOutputBuffer(output);
                // Codec config buffers are skipped because the muxer takes that data from the
                // track format, and samples go out only once a track index is set.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && writer.videoTrackIndex >= 0) {
                    writer.muxer.writeSampleData(writer.videoTrackIndex, data, info);
                }
                writer.encoder.releaseOutputBuffer(output, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }
}
