/*
 * Video-track decoder that feeds extractor samples to the MediaCodec and stores each rendered
 * frame as its own framebuffer texture. Up to the 150 most recent are kept, each with a time key.
 * decodeFrames loops until finished is set, end of stream arrives or endTimeUs is reached. It
 * records each dequeued output's timestamp in presentationTimes. Frames are drawn through
 * textureSurface, so openExtractor, texWidth, texHeight and startDecoder must be set first, and
 * decodeFrames must run on the thread holding that surface's GL context.
 */
package thumbnail;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Optional;

import app.buffer2.MediaHelper;
import app.media3.ExternalTextureRenderer;
import app.media3.TextureSurface;

public final class VideoDecoder extends MediaDecoder {
    public interface VideoFrameCallback {
    }
    public String tag;
    /**
     * Checked at the top of each loop pass; decodeFrames returns once it is true.
     */
    public boolean finished;
    public VideoFrameCallback listener;

    /**
     * Grows by one for each dequeued output, including the end-of-stream buffer and frames at or
     * past endTimeUs; nothing here clears it.
     */
    public final ArrayList<Long> presentationTimes= new ArrayList<>();
    /**
     * 0 or a negative value means no end limit.
     */
    public long endTimeUs;
    public final void decodeFrames() {
        boolean inputDone = false;
        while (!this.finished) {
            // Once end of stream has been queued, no more input is fed.
            if (!inputDone) {
                if (this.extractor != null) {
                    // Waits at most 50 microseconds for a free input buffer.
                    int readSample = codec.dequeueInputBuffer(50);
                    if (readSample >= 0) {
                        ByteBuffer byteBuffer = codec.getInputBuffer(readSample);
                        int lenth = this.extractor.readSampleData(byteBuffer);
                        long sampleTimeUs = this.extractor.getSampleTime();
                        // A negative size means the extractor has no more samples; an empty buffer
                        // with flag 4, end of stream, is queued.
                        if (lenth < 0) {
                            inputDone = true;
                            codec.queueInputBuffer(readSample, 0, 0, sampleTimeUs, 4);
                        } else {
                            codec.queueInputBuffer(readSample, 0, lenth, sampleTimeUs, extractor.getSampleFlags());
                            // The extractor advances only after its sample has been queued.
                            this.extractor.advance();
                        }
                    }
                }

            }
            long currentEndTime = endTimeUs;

            final MediaDecoder.DecodedFrame frame = new MediaDecoder.DecodedFrame();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Negative results (no buffer ready, format or buffer changes) produce no frame, and
            // the loop tries again.
            int index = this.codec.dequeueOutputBuffer(info, 50);
            Optional<MediaDecoder.DecodedFrame> decodeStatus;
            if (index >= 0) {
                this.codec.getOutputBuffer(index);
                frame.info = info;
                // The end-of-stream buffer is not released here; the codec reset below clears it.
                if ((info.flags & 4) != 0) {
                    frame.eos = true;
                } else if (currentEndTime > 0 && currentEndTime <= info.presentationTimeUs) {
                    codec.releaseOutputBuffer(index, false);
                } else {
                    // Rendering sends the frame to the codec's surface; awaitNewImage waits until
                    // textureSurface has it.
                    codec.releaseOutputBuffer(index, true);
                    textureSurface.awaitNewImage();
                    // Frame time counted back from the duration, with both values multiplied by
                    // 1000. durationUs 10,000,000 and pts 2,000,000 give 8,000,000,000, so later
                    // frames get smaller keys.
                    long timeKey = (this.durationUs * 1000) - (info.presentationTimeUs * 1000);
                    ExternalTextureRenderer renderer = textureSurface.shaderProgram;
                    SurfaceTexture surfaceTexture = textureSurface.surfaceTexture;
                    // render the decoded frame into a new framebuffer and keep it for the current GOP
                    renderer.frameBuffer = MediaHelper.createFramebufferTexture(this.texWidth, this.texHeight);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.frameBuffer);
                    renderer.drawFrame(surfaceTexture);
                    MediaHelper.checkGlError("storeTexOfOneGOP 22222");
                    ArrayList<Integer> frameBuffers = renderer.frameBuffers;
                    // Caps storage at 150 framebuffers: once full, the oldest is freed and removed
                    // before the new one is added.
                    if (frameBuffers.size() >= 150) {
                        MediaHelper.releaseFramebuffer(frameBuffers.get(0).intValue());
                        frameBuffers.remove(0);
                    }
                    ArrayList<Long> timestamps = renderer.timestamps;
                    // Trimmed by the same rule as frameBuffers, so the two lists stay aligned by
                    // index when they start the same length.
                    if (timestamps.size() >= 150) {
                        timestamps.remove(0);
                    }
                    frameBuffers.add(Integer.valueOf(renderer.frameBuffer));
                    timestamps.add(Long.valueOf(timeKey));
                }
                decodeStatus = Optional.of(frame);
            } else {
                decodeStatus = Optional.empty();
            }
            MediaDecoder.DecodedFrame decodedFrame = decodeStatus.isPresent() ? decodeStatus.get() : null;
            if (decodedFrame == null) {
                continue;
            }
            long presentationTimeUs = decodedFrame.info.presentationTimeUs;
            this.presentationTimes.add(presentationTimeUs);
            // On end of stream the codec is reset, reconfigured with the same format and a fresh
            // getSurface result, restarted, and decodeFrames returns.
            if (decodedFrame.eos) {
                this.codec.reset();
                this.codec.configure(this.format, getSurface(), null, 0);
                this.codec.start();
                break;
            }
            // The frame that reaches endTimeUs is already in presentationTimes when the loop
            // stops.
            if (this.endTimeUs > 0 && presentationTimeUs >= this.endTimeUs) {
                break;
            }
        }
    }

    @Override
    public final String getMimeType() {
        return "video/";
    }

    @Override
    public final Surface getSurface() {
        // width and height are swapped for portrait rotations
        boolean rotated = this.rotation == 90 || this.rotation == 270;
        // With no textureSurface, each call builds a new TextureRenderer, with an EGL context on
        // the calling thread, and returns only its surface; the renderer is not kept.
        return this.textureSurface != null ? this.textureSurface.surface : new TextureRenderer(rotated ? this.height : this.width, rotated ? this.width : this.height).getSurface();
    }
    /**
     * A null textureSurface makes getSurface fall back to a new TextureRenderer.
     */
    public VideoDecoder(String source, TextureSurface textureSurface) {
        super(source);
        this.textureSurface = textureSurface;
    }
}
