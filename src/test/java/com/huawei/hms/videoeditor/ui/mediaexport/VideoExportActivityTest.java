/*
 * Checks the export screen reached from the editor's export control. openFromEditor clicks that
 * control, checks the request code and the editor_uuid extra, and builds VideoExportActivity from
 * the captured intent. The tests start an export and advance the main looper, then check the
 * progress text, the file written under Pictures/VideoEditor, the returned uri and result code,
 * and the editor's f_3.a mode moving from COMPILE back to PREVIEW. They also cover the preview
 * shown after an export, an export ending while the screen is stopped, a failure when the output
 * folder is a plain file, and cancellation. VideoExportFailFragmentTest reuses both static
 * helpers.
 */
package com.huawei.hms.videoeditor.ui.mediaexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoPreviewFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The editor's export control opens the export screen, which exports the timeline to a file. */
@RunWith(RobolectricTestRunner.class)
public class VideoExportActivityTest {
    static ActivityController<VideoExportActivity> openFromEditor() throws IOException {
        VideoClipsActivity editor = EditorTestSupport.openOnAPicture("a.png").get();
        editor.findViewById(R.id.clips_export).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 1010 and an editor_uuid equal to the editor's t tie the export screen to
        // this editor.
        assertEquals(1010, started.requestCode);
        assertEquals(editor.editor.t, started.intent.getStringExtra("editor_uuid"));
        // The intent captured by the shadow is launched by hand; nothing starts it automatically
        // under Robolectric.
        return Robolectric.buildActivity(VideoExportActivity.class, started.intent).setup();
    }

    static File videoEditorDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VideoEditor");
    }

    @Test
    public void theExportWritesTheFileShowsProgressAndReturnsItsUri() throws Exception {
        VideoExportActivity activity = openFromEditor().get();
        activity.findViewById(R.id.export_start).performClick();
        // The start click sets exporting and switches the editor to COMPILE right away, before any
        // looper time passes.
        assertTrue(activity.exporting);
        assertEquals(HuaweiVideoEditor.f.COMPILE, activity.editor.f_3.a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        // After 40 ms of looper time the progress reads "33"; the cancel test expects this same
        // value.
        assertEquals("33", activity.progressPercent.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        File output = new File(videoEditorDir(), VideoExportActivity.exportName + ".mp4");
        assertTrue(output.length() > 0);
        assertEquals(Uri.fromFile(output).toString(), VideoExportActivity.exportUri);
        assertEquals("100", activity.progressPercent.getText().toString());
        assertEquals(activity.getString(R.string.export_success), activity.progressText.getText().toString());
        assertFalse(activity.exporting);
        // Success also sets RESULT_OK for the editor that started this screen for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the tree's StopExportTask has given the editor back to the preview
        assertEquals(HuaweiVideoEditor.f.PREVIEW, activity.editor.f_3.a);
    }

    @Test
    public void theMadeVideoPlaysInItsPreview() throws Exception {
        VideoExportActivity activity = openFromEditor().get();
        File output = new File(videoEditorDir(), VideoExportActivity.exportName + ".mp4");
        // Registers a 1000 ms media info for the output path so ShadowMediaPlayer can play it in
        // the preview.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(output.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.findViewById(R.id.export_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VideoPreviewFragment preview = (VideoPreviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.export_setting_container);
        // Clicking g starts playback in e and hides g.
        preview.g.performClick();
        assertTrue(preview.e.isPlaying());
        assertEquals(View.GONE, preview.g.getVisibility());
    }

    @Test
    public void anExportEndingWhileTheScreenIsAwayShowsItsVideoOnReturn() throws Exception {
        ActivityController<VideoExportActivity> controller = openFromEditor();
        VideoExportActivity activity = controller.get();
        activity.findViewById(R.id.export_start).performClick();
        // The screen is paused, stopped and has its state saved while the export runs, so the
        // export ends in the background. The preview must be showing after start and resume.
        controller.pause().stop().saveInstanceState(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.export_setting_container) instanceof VideoPreviewFragment);
    }

    @Test
    public void anOutputThatCannotBeWrittenShowsTheFailure() throws Exception {
        VideoExportActivity activity = openFromEditor().get();
        videoEditorDir().getParentFile().mkdirs();
        // An empty file now takes the VideoEditor folder's path, so the output cannot be written
        // there.
        new FileOutputStream(videoEditorDir()).close();
        activity.findViewById(R.id.export_start).performClick();
        // A single idle is enough for the failure to reach the UI.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.exporting);
        assertEquals(activity.getString(R.string.export_fail), activity.progressText.getText().toString());
    }

    @Test
    public void cancelStopsTheExportAndDropsItsFile() throws Exception {
        VideoExportActivity activity = openFromEditor().get();
        activity.findViewById(R.id.export_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        // Cancelled after 40 ms: the progress stays at "33", the file is gone and the activity
        // finishes.
        activity.cancelView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(new File(videoEditorDir(), VideoExportActivity.exportName + ".mp4").exists());
        assertEquals("33", activity.progressPercent.getText().toString());
        assertTrue(activity.isFinishing());
        // the tree's InterruptExportTask has given the editor back to the preview
        assertEquals(HuaweiVideoEditor.f.PREVIEW, activity.editor.f_3.a);
    }
}
