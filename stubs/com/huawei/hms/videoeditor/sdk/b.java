// Stand-in for the HMS Video Editor SDK's video export (obfuscated "sdk.b" in the app's code). It
// encodes nothing: it walks the timeline on the main-thread clock, one second of video a step, writes
// the output file as a plain listing (the export settings, then for each second the clips showing
// on the video lanes), reports each step to the listener and hands back the file's uri. A file it
// can't write ends in onError. It keeps the editors exporting and their count of segments (one) for
// the tree's stop and interrupt tasks (run at the end of an export and on its interruption), and the types its encoders finish an export through (a_2, b_2).
package com.huawei.hms.videoeditor.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.media3.EncodeMuxer;

import app.preview.ExportListener;
import app.preview.InterruptExportTask;
import app.preview.StopExportTask;

public class b {
    /** One export as the SDK's encoders finish it: its output and listener, its segments' folder and count of segments done. */
    public static final class a_2 {
        public final b this$0;
        public final String a;
        public final Reference<HuaweiVideoEditor> b;
        public final ExportListener c;
        /** When it started, and its settings. */
        public final long d;
        public final HVEVideoProperty e;
        public final AtomicInteger f = new AtomicInteger();
        /** The preview's canvas size, given back at the end. */
        public final int h;
        public final int i;
        /** The output size and length. */
        public final int j;
        public final int k;
        public final long l;
        public final String m;

        public a_2(b outer, HuaweiVideoEditor editor, ExportListener listener, HVEVideoProperty property, String outputPath,
                String segmentDir) {
            this.this$0 = outer;
            this.a = outputPath;
            this.b = new WeakReference<>(editor);
            this.c = listener;
            this.d = System.currentTimeMillis();
            this.e = property;
            this.h = editor.I.a;
            this.i = editor.I.b;
            this.j = property.width;
            this.k = property.height;
            this.l = editor.m().endTime - editor.m().startTime;
            this.m = segmentDir;
        }
    }

    /** A segment's encoder callback: the export it belongs to. */
    public static final class b_2 implements EncodeMuxer.EncodeCallback {
        public final a_2 a;

        public b_2(a_2 task) {
            this.a = task;
        }

        @Override
        public void onError() {
            a.c.onError(2, "Export Error");
        }
    }

    private static final long STEP = 1000L;
    private static final long TICK = 40L;

    /** The number of segments of the export, and the editors exporting. */
    public int a;
    public final List<HuaweiVideoEditor> b_4 = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable step;
    private Writer writer;
    private File output;

    /** Exports the editor's timeline to outputPath. */
    public final void a(HuaweiVideoEditor editor, ExportListener listener, HVEVideoProperty property, String outputPath) {
        HVETimeLine timeLine = editor.m();
        this.a = 1;
        b_4.add(editor);
        editor.z(true);
        long start = timeLine.startTime;
        long total = timeLine.endTime - start;
        output = new File(outputPath);
        output.getParentFile().mkdirs();
        try {
            writer = new FileWriter(output);
            writer.write(property.width + "*" + property.height + " " + property.frameRate + "fps " + property.encodeType + "\n");
        } catch (IOException e) {
            finish(editor);
            listener.onError(2, "Export Error");
            return;
        }
        step = new Runnable() {
            private long done;

            @Override
            public void run() {
                try {
                    StringBuilder line = new StringBuilder().append(done);
                    for (Lane lane : timeLine.p()) {
                        for (HVEAsset asset : lane.getAssetsInRange(lane.assets, start + done, start + done)) {
                            line.append(' ').append(asset.h);
                        }
                    }
                    writer.write(line.append('\n').toString());
                    done = Math.min(total, done + STEP);
                    listener.onProgress(done, total);
                    if (done < total) {
                        handler.postDelayed(this, TICK);
                        return;
                    }
                    writer.close();
                } catch (IOException e) {
                    finish(editor);
                    listener.onError(2, "Export Error");
                    return;
                }
                finish(editor);
                listener.onResult(Uri.fromFile(output));
            }
        };
        handler.postDelayed(step, TICK);
    }

    /** The export has ended: the tree's StopExportTask stops the editors, which go back to the preview. */
    private void finish(HuaweiVideoEditor editor) {
        new StopExportTask(this).run();
        editor.z(false);
    }

    /** Stops a running export and drops its file; the listener hears nothing more. */
    public final void interruptVideoExport() {
        handler.removeCallbacks(step);
        new InterruptExportTask(this).run();
        b_4.clear();
        try {
            writer.close();
        } catch (IOException ignored) {
            // the file goes anyway
        }
        output.delete();
    }
}
