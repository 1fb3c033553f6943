// Stand-in for the HMS Video Editor SDK's video export (obfuscated "sdk.b" in the app's code). It
// encodes nothing: it walks the timeline on the main-thread clock, one second of video a step, writes
// the output file as a plain listing (the export settings, then for each second the clips showing
// on the video lanes), reports each step to the listener and hands back the file's uri. A file it
// can't write ends in onError.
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

import app.preview.ExportListener;

public class b {
    private static final long STEP = 1000L;
    private static final long TICK = 40L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable step;
    private Writer writer;
    private File output;

    /** Exports the editor's timeline to outputPath. */
    public final void a(HuaweiVideoEditor editor, ExportListener listener, HVEVideoProperty property, String outputPath) {
        HVETimeLine timeLine = editor.m();
        long start = timeLine.startTime;
        long total = timeLine.endTime - start;
        output = new File(outputPath);
        output.getParentFile().mkdirs();
        try {
            writer = new FileWriter(output);
            writer.write(property.width + "*" + property.height + " " + property.frameRate + "fps " + property.encodeType + "\n");
        } catch (IOException e) {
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
                            line.append(' ').append(asset.path);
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
                    listener.onError(2, "Export Error");
                    return;
                }
                listener.onResult(Uri.fromFile(output));
            }
        };
        handler.postDelayed(step, TICK);
    }

    /** Stops a running export and drops its file; the listener hears nothing more. */
    public final void interruptVideoExport() {
        handler.removeCallbacks(step);
        try {
            writer.close();
        } catch (IOException ignored) {
            // the file goes anyway
        }
        output.delete();
    }
}
