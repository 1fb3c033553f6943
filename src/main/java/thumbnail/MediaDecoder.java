/*
 * Base for track decoders. openExtractor opens source with an HmcMediaExtractor and takes the
 * format MediaProbe.selectTrack returns for the subclass's MIME prefix. It copies rotation, width,
 * height and duration from that format and requests surface colour output. startDecoder then
 * creates a MediaCodec for the format's mime, configures it with the subclass's surface and starts
 * it. openExtractor must run first: without a format that has a duration, startDecoder throws
 * IOException("Not init").
 */
package thumbnail;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;

import java.io.IOException;

import app.log.MediaProbe;
import app.media3.TextureSurface;

public abstract class MediaDecoder {
    public static final class DecodedFrame {
        public MediaCodec.BufferInfo info;
        public boolean eos;
    }

    public abstract String getMimeType();
    public abstract Surface getSurface();

    public MediaCodec codec;
    public HmcMediaExtractor extractor;
    public MediaFormat format;
    /**
     * width and height stay -1 until openExtractor finds them in the format.
     */
    public int width = -1;
    public int height = -1;
    public int rotation;

    public long durationUs;
    public final String source;
    public TextureSurface textureSurface;
    /**
     * -1 while no extractor has been opened.
     */
    public final long getSampleTime() {
        return extractor != null ? extractor.getSampleTime() : -1;
    }
    /**
     * Not set here; VideoDecoder uses texWidth and texHeight to size the framebuffer for each
     * frame.
     */
    public int texWidth;
    public int texHeight;
    public MediaDecoder(String source) {
        this.source = source;
    }
    public long getDuration() {
        return (this.format == null || !this.format.containsKey("durationUs")) ? -1L : this.format.getLong("durationUs");
    }
    public final void startDecoder() throws IOException {
        // Fails both before openExtractor and when the selected format has no durationUs.
        if (this.format == null || getDuration() < 0) {
            throw new IOException("Not init");
        }
        Surface surface = getSurface();
        if (!this.format.containsKey("mime")) {
            throw new IOException();
        }
        this.codec = MediaCodec.createDecoderByType(this.format.getString("mime"));
        this.codec.configure(this.format, surface, null, 0);
        this.codec.start();
    }
    public final void openExtractor() throws IOException {
        this.extractor = new HmcMediaExtractor();
        this.extractor.setDataSource(this.source);
        this.format = MediaProbe.selectTrack(this.extractor, getMimeType(), true);
        // When selectTrack returns null, every field keeps its default and a later startDecoder
        // throws.
        if (this.format != null) {
            if (this.format.containsKey("rotation-degrees")) {
                this.rotation = this.format.getInteger("rotation-degrees");
            }
            if (this.format.containsKey("width")) {
                this.width = this.format.getInteger("width");
            }
            if (this.format.containsKey("height")) {
                this.height = this.format.getInteger("height");
            }
            if (this.format.containsKey("durationUs")) {
                this.durationUs = this.format.getLong("durationUs");
            }
            // COLOR_FormatSurface asks the codec to decode into the configured Surface instead of
            // CPU buffers.
            this.format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        }
    }
}
