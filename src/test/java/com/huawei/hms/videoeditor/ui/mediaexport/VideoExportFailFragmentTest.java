/*
 * Reuses VideoExportActivityTest's helpers to make the first export fail by putting a plain file
 * where the VideoEditor folder should be. The failure fragment must then hold resolution 1. After
 * that file is removed, retry must write the output with "1920*1080" at the start of its first
 * line, set the uri and show the success text.
 */
package com.huawei.hms.videoeditor.ui.mediaexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.huawei.hms.videoeditor.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The export's failure page: shown when the file can't be written, its retry exports again at the size chosen. */
@RunWith(RobolectricTestRunner.class)
public class VideoExportFailFragmentTest {
    @Test
    public void aFailedExportShowsTheFailurePageWhoseRetryExportsAgain() throws Exception {
        VideoExportActivity activity = VideoExportActivityTest.openFromEditor().get();
        File dir = VideoExportActivityTest.videoEditorDir();
        dir.getParentFile().mkdirs();
        new FileOutputStream(dir).close();
        activity.findViewById(R.id.export_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VideoExportFailFragment fail = (VideoExportFailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.export_setting_container);
        // The resolution held by the failure page is the one its retry exports at.
        assertEquals(1, fail.resolution);

        // Removing the blocking file lets the retry create the folder.
        dir.delete();
        fail.retryButton.performClick();
        // Two seconds of looper time, twice the wait used for a normal export.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File output = new File(dir, VideoExportActivity.exportName + ".mp4");
        assertTrue(output.length() > 0);
        // The output is read as text lines, and its first line is expected to start with the
        // chosen size.
        assertTrue(java.nio.file.Files.readAllLines(output.toPath()).get(0).startsWith("1920*1080"));
        assertEquals(Uri.fromFile(output).toString(), VideoExportActivity.exportUri);
        assertEquals(activity.getString(R.string.export_success), activity.progressText.getText().toString());
    }
}
