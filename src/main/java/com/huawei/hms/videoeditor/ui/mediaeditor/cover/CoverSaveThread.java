/*
 * Writes the edit page's frame() as a PNG under files/cover on a background thread. On success it
 * posts to the main thread, which finishes the activity with result 200 and a one-item
 * "select_result" list holding the file's path. If writing fails it finishes with RESULT_CANCELED
 * instead.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.log.LogUtils;

/** Saves the edit page's frame as the project's cover picture, then hands it back to the caller (200). */
public final class CoverSaveThread extends Thread {
    public final CoverImageEditFragment fragment;

    public CoverSaveThread(CoverImageEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With no decoded picture the thread just ends, writing nothing and leaving the activity
        // open.
        if (fragment.bitmap == null) {
            return;
        }
        // The name is projectId, an underscore and the time in milliseconds, e.g. p1_1000.png, or
        // just 1000.png when there is no id.
        File file = new File(new File(fragment.i.getFilesDir(), "cover"), (fragment.projectId == null ? "" : fragment.projectId + "_") + System.currentTimeMillis() + ".png");
        // FileOutputStream fails if the cover folder does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect. The cropping in frame()
            // runs here, on this thread.
            fragment.frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.logInfo(e.getMessage());
            fragment.i.runOnUiThread(() -> {
                fragment.i.setResult(Activity.RESULT_CANCELED);
                fragment.i.finish();
            });
            return;
        }
        MediaData cover = new MediaData();
        cover.e = file.getPath();
        cover.mimeType = "image/png";
        ArrayList<MediaData> result = new ArrayList<>();
        result.add(cover);
        fragment.i.runOnUiThread(() -> {
            fragment.i.setResult(200, new Intent().putParcelableArrayListExtra("select_result", result));
            fragment.i.finish();
        });
    }
}
