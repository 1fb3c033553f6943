/*
 * Runs the export screen. onCreate takes the editor from EditorHolder, names the output after the
 * current time in milliseconds, and shows a cover: the decoded "coverUrl" file, or else a frame
 * asked from the editor. It then puts VideoExportSettingFragment into the settings container. That
 * fragment calls startExport, which swaps the settings for the progress and starts a new exporter
 * with this activity as its ExportListener. The onProgress, onResult and onError callbacks each
 * queue their view work on the UI thread. Success and failure both reuse the settings container,
 * for the made video's preview or for the failure page.
 */
package com.huawei.hms.videoeditor.ui.mediaexport;

import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.view.ProgressView;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoPreviewFragment;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;

import app.export2.ExportCallback;
import app.export2.PreviewLayoutUpdater;
import app.export2.ProgressUpdater;
import app.preview.ExportListener;
import jc.EditorHolder;

/**
 * The export screen: the settings first, then the cover with the export's progress over it, and
 * the result. Back or the cancel button stops a running export.
 */
public class VideoExportActivity extends BaseActivity implements ExportListener {
    /** Name of the exported file, without extension, and the exported file's uri. */
    public static String exportName;
    /**
     * Static, so every instance shares it and it outlives the activity; only onResult sets it.
     */
    public static String exportUri;

    public HuaweiVideoEditor editor;
    public ImageView coverView;
    public ProgressView progressView;
    public TextView progressText;
    public TextView progressPercent;
    public View cancelView;
    /**
     * Set by showProgress; cleared by cancelExport and onError but not by onResult.
     */
    public boolean exporting;
    /**
     * Both sizes are copied from the editor once, in onCreate.
     */
    public int videoWidth;
    public int videoHeight;
    public View settingContainer;
    /**
     * A new one is made on each startExport; cancelExport interrupts whichever was made last.
     */
    public com.huawei.hms.videoeditor.sdk.b exporter;
    /** The size of the export started last, for the failure page's retry. */
    public HVEVideoProperty exportProperty;

    /** The made video's play button over the cover and its paused mark. */
    public View playView;
    public View playMark;
    /** The player of the made video, and its veil; no line here makes them. */
    public android.media.MediaPlayer player;
    public View playerVeil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_export);
        coverView = findViewById(R.id.pic);
        progressView = findViewById(R.id.export_progress_view);
        progressText = findViewById(R.id.export_progress_text);
        progressPercent = findViewById(R.id.export_progress_percent);
        cancelView = findViewById(R.id.export_cancel);
        settingContainer = findViewById(R.id.export_setting_container);
        playView = findViewById(R.id.export_play);
        playMark = findViewById(R.id.export_play_mark);
        // The editor must already be held here, because its fields are read on the next lines and
        // the settings fragment later reads activity.editor.
        editor = EditorHolder.Holder.INSTANCE.getEditor();
        videoWidth = editor.I.a;
        videoHeight = editor.I.b;
        // A new name is picked on each opening of the screen, so two startExport calls in one
        // screen build the same output path.
        exportName = "VideoEditor_" + System.currentTimeMillis();
        findViewById(R.id.export_back).setOnClickListener(new ClickActionListener(this, 9));
        cancelView.setOnClickListener(v -> cancelExport());
        ExportCallback coverCallback = new ExportCallback(this);
        // The extra is used as a file path; BitmapFactory.decodeFile returns null for a missing or
        // unreadable file, and that leads to the fallback below.
        String coverUrl = new SafeIntent(getIntent()).getStringExtra("coverUrl");
        Bitmap cover = coverUrl == null ? null : BitmapFactory.decodeFile(coverUrl);
        if (cover != null) {
            coverCallback.onBitmap(cover);
        } else editor.i(0, editor.m().c_3, new HuaweiVideoEditor.d() {
            @Override
            public void a(int error) {
                coverCallback.onFail(String.valueOf(error));
            }

            @Override
            public void b(Bitmap bitmap, long time) {
                coverCallback.onBitmap(bitmap);
            }
        });
        // This comes after editor is set because the fragment casts the activity and reads its
        // editor when its view is made; commitNow runs the transaction before onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.export_setting_container, new VideoExportSettingFragment()).commitNow();
    }

    /** Shows the cover and fits the progress veil over it. */
    public static void showCover(VideoExportActivity activity, Bitmap bitmap) {
        activity.coverView.setImageBitmap(bitmap);
        // The width is read now, when post is called, and handed to PreviewLayoutUpdater, which
        // runs later from the view's message queue.
        activity.coverView.post(new PreviewLayoutUpdater(activity, activity.coverView.getWidth()));
    }

    /** Exports to Pictures/VideoEditor/<exportName>.mp4. */
    public final void startExport(HVEVideoProperty property) {
        // The progress is shown and exporting set before the exporter exists.
        showProgress();
        // Kept so onError can hand the same size to the failure page for its retry.
        exportProperty = property;
        // For example <public Pictures>/VideoEditor/VideoEditor_<ms>.mp4, with exportName from
        // onCreate.
        String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + "VideoEditor" + File.separator + exportName + ".mp4";
        exporter = new com.huawei.hms.videoeditor.sdk.b();
        exporter.a(editor, this, property, outputPath);
    }

    /** Leaves the settings for the progress. */
    public final void showProgress() {
        settingContainer.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        progressPercent.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        exporting = true;
    }

    /** The made video stopped (true: paused or not started, the screen may turn off) or playing. */
    public final void setPlaybackStopped(boolean stopped) {
        // Clearing FLAG_KEEP_SCREEN_ON lets the screen turn off again while the made video is not
        // playing.
        if (stopped) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Leaves the screen. */
    public final void leave() {
        finish();
    }

    /** Cancels the running export and leaves. */
    public final void cancelExport() {
        // Stops the exporter, clears the flag and closes the screen without waiting for a result.
        exporter.interruptVideoExport();
        exporting = false;
        finish();
    }

    @Override
    public void onProgress(long current, long total) {
        // The percentage uses long integer division, so current 450 of total 1000 gives 45. A
        // total of 0 gives 100, which avoids dividing by zero.
        runOnUiThread(new ProgressUpdater(this, total == 0 ? 100 : (int) (current * 100 / total)));
    }

    @Override
    public void onResult(Uri uri) {
        // The callback touches views, so all of its work is queued on the UI thread.
        runOnUiThread(() -> {
            exportUri = uri.toString();
            progressText.setText(R.string.export_success);
            // A caller that opened this screen for a result gets RESULT_OK with the video's uri as
            // data.
            setResult(RESULT_OK, new Intent().setData(uri));
            // The made video, to play.
            settingContainer.setVisibility(View.VISIBLE);
            // Allowing state loss keeps the commit from throwing if the result arrives after the
            // activity's state was saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.export_setting_container, VideoPreviewFragment.of(uri.getPath())).commitNowAllowingStateLoss();
        });
    }

    @Override
    public void onError(int code, String message) {
        runOnUiThread(() -> {
            // Cleared first, so the screen no longer counts as exporting while the failure page is
            // up.
            exporting = false;
            progressText.setText(R.string.export_fail);
            settingContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.export_setting_container, VideoExportFailFragment.of(exportProperty)).commitNowAllowingStateLoss();
        });
    }
}
