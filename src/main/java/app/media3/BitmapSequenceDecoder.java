/*
 * Decodes an animated image file into full-size bitmaps with per-frame delays. prepare has to run
 * first: it opens a FrameReader on path and reads the dimensions and the animation control state,
 * and decode returns frames unchanged while state or reader is null. decode pulls chunks from the
 * reader, composites each onto a transparent canvas, stores it in frames and reports it to the
 * listener. stop ends decoding through the stopped flag, and release recycles the bitmaps and
 * drops the listener.
 */
package app.media3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.frames.DecodedFrame;
import app.frames.FrameDecoder;
import app.frames.FrameListener;
import util.StringUtils2;

import com.huawei.hms.videoeditor.sdk.support.EditorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class BitmapSequenceDecoder
implements FrameDecoder {
    /**
     * decode adds to this list and release clears it, both while holding this object's monitor.
     */
    public final ArrayList frames = new ArrayList<>();
    public AnimationControlChunk state;
    public FrameReader reader;
    /**
     * Set by stop and cleared by prepare; decode checks it before each frame, before storing one
     * and before calling the listener.
     */
    public boolean stopped = false;
    public final String path;
    public ImageHeaderChunk dimensions;
    public FrameListener listener;

    @Override
    public final ArrayList decode() {
        if (this.state == null || this.reader == null) {
            return this.frames;
        }
        try {
            // Decodes at most state.frameCount frames and ends early on stop() or when no chunk is
            // left.
            for (int i = 0; i < this.state.frameCount && !this.stopped; ++i) {
                // A null chunk means the reader has run out, so fewer than frameCount frames can
                // come back.
                FrameControlChunk chunk = this.reader.nextFrame();
                if (chunk == null) {
                    return this.frames;
                }
                InputStream inputStream = chunk.stream;
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                catch (Exception exception) {
                    StringUtils2.logException(exception, StringUtils2.newBuilder("decodeStream failed :"));
                    bitmap = null;
                }
                int height = this.dimensions.height;
                int width = this.dimensions.width;
                int left = chunk.xOffset;
                int top = chunk.yOffset;
                // Each frame is a full-size transparent canvas with the chunk drawn at its x
                // offset as left and its y offset as top.
                Bitmap frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frameBitmap);
                // Color 0 is fully transparent, so areas the chunk does not cover stay clear.
                canvas.drawColor(0);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, left, top, null);
                    // Delay in milliseconds is the delay fraction; 1 over 25 gives 40.
                    int delay = (int)(chunk.delayNumerator * 1000.0f / chunk.delayDenominator);
                    DecodedFrame frame = new DecodedFrame(frameBitmap, delay);
                    // The stopped re-check under the lock keeps frames from growing after stop.
                    synchronized (this) {
                        if (this.frames != null && !this.stopped) {
                            this.frames.add(frame);
                        }
                    }
                    // The listener is read once into a local, so release nulling the field cannot
                    // null it between the check and the call.
                    FrameListener frameListener = this.listener;
                    if (frameListener != null && !this.stopped) {
                        frameListener.onFrameDecoded(true, frame);
                    }
                    continue;
                }
                // An undecodable chunk still counts toward frameCount; the listener gets false and
                // a null frame, and nothing is stored.
                FrameListener frameListener = this.listener;
                if (frameListener == null || this.stopped) continue;
                frameListener.onFrameDecoded(false, null);
            }
        }
        catch (Exception exception) {
            StringUtils2.logException(exception, StringUtils2.newBuilder(""));
            return this.frames;
        }
        return this.frames;
    }

    @Override
    public final void prepare() {
        this.stopped = false;
        try {
            // If the reader or a read throws, the exception is only logged, and fields not yet
            // assigned keep their previous values.
            this.reader = new FrameReader(this.path);
            this.dimensions = this.reader.readDimensions();
            this.state = this.reader.readAnimationControl();
        }
        catch (EditorException exception) {
            StringUtils2.logException(exception, StringUtils2.newBuilder(""));
        }
        catch (IOException exception) {
            StringUtils2.logIOException(exception, StringUtils2.newBuilder(""));
        }
    }

    @Override
    public final void release() {
        synchronized (this) {
            ArrayList arrayList = this.frames;
            if (arrayList != null) {
                for (DecodedFrame frame : (ArrayList<DecodedFrame>) arrayList) {
                    Bitmap bitmap = frame.bitmap;
                    if (bitmap != null) {
                        bitmap.recycle();
                        frame.bitmap = null;
                    }
                }
                this.frames.clear();
            }
        }
        this.listener = null;
    }

    @Override
    public final int getHeight() {
        // Both size getters return 0 until prepare has read the dimensions.
        ImageHeaderChunk box = this.dimensions;
        if (box != null) {
            return box.height;
        }
        return 0;
    }

    @Override
    public final int getWidth() {
        ImageHeaderChunk box = this.dimensions;
        if (box != null) {
            return box.width;
        }
        return 0;
    }

    @Override
    public final void stop() {
        this.stopped = true;
    }

    public BitmapSequenceDecoder(String path, FrameListener listener) {
        this.path = path;
        this.listener = listener;
    }
}
