// Stand-in for the HMS Video Editor SDK's editor engine: it keeps the project's timeline and undo
// history, fits the canvas into a preview container and plays the timeline on the main-thread clock,
// telling its listeners the time. It decodes and draws nothing: the preview is a plain view, and a
// frame asked for is read from the source file.
package com.huawei.hms.videoeditor.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.ImageAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import app.command.HistoryEntry;
import app.command.RedoSeekListener;
import app.command.UndoManager;
import app.command.UndoSeekListener;
import app.geometry2.Fraction;
import app.media3.EncodeMuxer;
import app.preview.CanvasController;

public class HuaweiVideoEditor {
    /** Progress of a long job: a(percent), then b(result), 0 for success. */
    public interface c {
        void a(int progress);

        void b(int result);
    }

    /** A frame asked for: a(error) or b(bitmap, time). */
    public interface d {
        void a(int error);

        void b(Bitmap bitmap, long time);
    }

    /** The preview surface: created, changed to a size, destroyed. */
    public interface g_2 {
        default void B() {
        }

        void r();

        void w(int width, int height);
    }

    /** Playback: a() started, f() paused, g() stopped, c() reached the end, d(time) on each tick. */
    public interface h_2 {
        void a();

        void f();

        void g();

        void c();

        void d(long time);
    }

    /** A seek has finished. */
    public interface i_2 {
        void b();
    }

    /** What the engine is doing. */
    public enum f {
        PREVIEW, COMPILE, STOP
    }

    /** The engine's state; a() puts it back to preview. */
    public static final class State {
        public volatile f a = f.PREVIEW;

        public void a() {
            a = f.PREVIEW;
        }
    }

    private static final long TICK = 40L;

    /** How a picked video is handed to the editor: 1 as it is (this stand-in decodes nothing, so any size plays), 2 as its downsampled copy, 0 after preparation. */
    public static int q(int width, int height, String path) {
        return 1;
    }

    /** Prepares a video for the editor; nothing needs it here, so the job ends at once with success. */
    public static void C(String path, c callback) {
        callback.a(100);
        callback.b(0);
    }

    public final Context context;
    /** The project's id. */
    public final String t = UUID.randomUUID().toString();
    /** The project's folder. */
    public String projectPath;
    public HVETimeLine timeLine;
    public UndoManager b_4;
    public CanvasController e;
    /** Render size of the canvas. */
    public com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 I;
    public com.huawei.hms.videoeditor.sdk.engine.rendering.b G;
    public RenderManager renderManager;
    public final State f_3 = new State();
    /** The export segment being encoded, and the latch the compile waits on before finishing it. */
    public EncodeMuxer A;
    public CountDownLatch H;
    /** A frame of one lane asked for, waiting for the renderer to draw it. */
    public d B;
    /** A render size waiting to be taken once the frame asked for is drawn. */
    public com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 C;
    /** Landscape preview, and whether the canvas follows it. */
    public boolean x;
    public boolean y;
    /** A recorded voice clip is being played over the editor. */
    public boolean v;
    private Fraction canvasRatio = new Fraction(0, 0);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private h_2 playCallback;
    private g_2 surfaceCallback;
    private View surface;
    private boolean playing;
    private long playStart;
    private long playEnd;
    private long clockStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || timeLine == null) {
                return;
            }
            long time = playStart + SystemClock.uptimeMillis() - clockStart;
            if (time >= playEnd) {
                timeLine.c_3 = playEnd;
                playing = false;
                if (playCallback != null) {
                    playCallback.d(playEnd);
                    playCallback.c();
                }
                return;
            }
            timeLine.c_3 = time;
            if (playCallback != null) {
                playCallback.d(time);
            }
            handler.postDelayed(this, TICK);
        }
    };

    public HuaweiVideoEditor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HuaweiVideoEditor f(Context context) {
        return new HuaweiVideoEditor(context);
    }

    /** Sets up an empty project. */
    public final void o() {
        timeLine = new HVETimeLine(this);
        projectPath = new File(context.getFilesDir(), "project/" + t).getPath();
        b_4 = new UndoManager(this);
        e = new CanvasController(this);
        I = new com.huawei.hms.videoeditor.sdk.engine.rendering.a_2();
        renderManager = new RenderManager();
        G = new com.huawei.hms.videoeditor.sdk.engine.rendering.b(renderManager);
    }

    public final HVETimeLine m() {
        return timeLine;
    }

    /** Whether a render size waits to be taken. */
    public final boolean p() {
        return C != null;
    }

    /** An export holds the engine, or gives it back to the preview. */
    public final void z(boolean compiling) {
        y = compiling;
        f_3.a = compiling ? f.COMPILE : f.PREVIEW;
    }

    /** Gives the preview its canvas size back after an export. */
    public final void a(int width, int height) {
        I.a = width;
        I.b = height;
    }

    /** Shows the preview in a container; the surface listener hears its size. */
    public final void y(ViewGroup container, g_2 callback) {
        this.surfaceCallback = callback;
        surface = new View(container.getContext());
        surface.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int width = right - left;
            int height = bottom - top;
            if (width != oldRight - oldLeft || height != oldBottom - oldTop) {
                e.surfaceWidth = width;
                e.surfaceHeight = height;
                fitCanvas();
                if (surfaceCallback != null) {
                    surfaceCallback.w(width, height);
                }
            }
        });
        container.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        callback.B();
    }

    public final void A(h_2 callback) {
        this.playCallback = callback;
    }

    /** Sets the canvas aspect; 0/0 follows the main lane's first visible asset. */
    public final void B(Fraction ratio) {
        this.canvasRatio = ratio;
        fitCanvas();
    }

    private void fitCanvas() {
        if (e == null || e.surfaceWidth <= 0 || e.surfaceHeight <= 0) {
            return;
        }
        int width = 1080;
        int height = 1920;
        Lane main = timeLine == null ? null : timeLine.v(0);
        if (canvasRatio.num != 0 && canvasRatio.dem != 0) {
            // A set ratio is fitted against the preview itself, so it fills its width or its height.
            width = e.surfaceWidth;
            height = e.surfaceHeight;
        } else if (main != null && !main.assets.isEmpty() && main.assets.get(0) instanceof TimelineAsset) {
            TimelineAsset first = (TimelineAsset) main.assets.get(0);
            if (first.width > 0 && first.height > 0) {
                width = first.width;
                height = first.height;
            }
        }
        e.updateCanvasProperty(canvasRatio, width, height);
    }

    /** Plays start..end from start. */
    public final void s(long start, long end) {
        if (timeLine == null || end <= start) {
            return;
        }
        handler.removeCallbacks(tick);
        playStart = start;
        playEnd = end;
        clockStart = SystemClock.uptimeMillis();
        timeLine.c_3 = start;
        playing = true;
        if (playCallback != null) {
            playCallback.a();
        }
        handler.postDelayed(tick, TICK);
    }

    /** Plays from the current time to the end. */
    public final void playTimeLine() {
        if (timeLine != null) {
            timeLine.onLaneChanged();
            s(timeLine.c_3, timeLine.endTime);
        }
    }

    public final boolean isPlaying() {
        return playing;
    }

    /** Pauses. */
    public final void r() {
        handler.removeCallbacks(tick);
        if (playing) {
            playing = false;
            if (playCallback != null) {
                playCallback.f();
            }
        }
    }

    /** Stops playback for good. */
    public final void E() {
        r();
        if (playCallback != null) {
            playCallback.g();
        }
    }

    /** Releases the editor. */
    public final void D() {
        E();
        if (renderManager != null) {
            renderManager.release();
        }
        playCallback = null;
        surfaceCallback = null;
    }

    public final void seekTimeLine(long time) {
        r();
        t(time);
    }

    /** Shows the project at a time again, once its effects changed. */
    public final void w(long time) {
        t(time);
    }

    /** Shows the project at a time. */
    public final void t(long time) {
        if (timeLine == null) {
            return;
        }
        timeLine.c_3 = Math.max(0L, time);
        if (playCallback != null) {
            playCallback.d(timeLine.c_3);
        }
    }

    /** Seeks and then tells the listener. */
    public final void x(long time, i_2 callback) {
        seekTimeLine(time);
        if (callback != null) {
            callback.b();
        }
    }

    /** Shows the project's current frame again (the cover panel closes over it). */
    public final void g() {
        e();
    }

    /** Refreshes the preview at the current time. */
    public final void e() {
        if (timeLine != null) {
            t(timeLine.c_3);
        }
    }

    /** The main lane's frame at a time, as i gives it. */
    public final void j(long time, d callback) {
        i(0, time, callback);
    }

    /** Reads the main lane's frame at a time from its source file. */
    public final void i(int lane, long time, d callback) {
        Lane videoLane = timeLine == null ? null : timeLine.v(lane);
        HVEAsset asset = null;
        if (videoLane != null) {
            ArrayList<HVEAsset> found = videoLane.getAssetsInRange(videoLane.assets, time, time);
            asset = found.isEmpty() ? null : found.get(0);
        }
        Bitmap bitmap = null;
        if (asset instanceof ImageAsset) {
            bitmap = BitmapFactory.decodeFile(asset.h);
        } else if (asset instanceof VideoAsset) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(asset.h);
                long sourceTime = (long) ((time - asset.a_6) * ((VideoAsset) asset).speed) + asset.c_3;
                bitmap = retriever.getFrameAtTime(sourceTime * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (RuntimeException e) {
                bitmap = null;
            } finally {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                    // nothing to free
                }
            }
        }
        if (bitmap == null) {
            callback.a(-1);
        } else {
            callback.b(bitmap, time);
        }
    }

    /** Undoes the last recorded step and moves it to the redo history. */
    public final boolean undo() {
        HistoryEntry entry = b_4.popUndo();
        if (entry == null) {
            return false;
        }
        boolean done = entry.isLocked();
        if (done) {
            b_4.redoStack.push(entry);
            b_4.notifyHistoryChanged();
        }
        x(timeLine.c_3, new UndoSeekListener(timeLine.c_3));
        return done;
    }

    /** Does again the last undone step. */
    public final boolean redo() {
        if (b_4.redoStack.isEmpty()) {
            return false;
        }
        HistoryEntry entry = b_4.redoStack.pop();
        boolean done = entry.isDisabled();
        if (done) {
            b_4.undoStack.push(entry);
        }
        b_4.notifyHistoryChanged();
        x(timeLine.c_3, new RedoSeekListener(timeLine.c_3));
        return done;
    }
}
