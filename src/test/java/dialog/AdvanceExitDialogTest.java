/*
 * Drives the video editor activity under Robolectric and checks its exit dialog. A back press only
 * shows the dialog and leaves the editor running. Either of the dialog's buttons then closes the
 * dialog and finishes the editor, and only confirm sets exitConfirmed.
 */
package dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Back in the editor asks first; confirming leaves it. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceExitDialogTest {
    @Test
    public void backAsksAndConfirmLeavesTheEditor() {
        VideoClipsActivity editor = Robolectric.buildActivity(VideoClipsActivity.class).setup().get();
        editor.onBackPressed();
        // getLatestDialog returns the last dialog shown, so this cast holds only if onBackPressed
        // showed an AdvanceExitDialog.
        AdvanceExitDialog dialog = (AdvanceExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());

        dialog.findViewById(R.id.confirm_tv).performClick();
        // Runs what the click posted to the main thread, such as dismissing and finishing, before
        // the checks read the state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(editor.exitConfirmed);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelClosesTheDialogAndTheEditor() {
        VideoClipsActivity editor = Robolectric.buildActivity(VideoClipsActivity.class).setup().get();
        editor.onBackPressed();
        AdvanceExitDialog dialog = (AdvanceExitDialog) ShadowDialog.getLatestDialog();

        // Cancel still finishes the editor; it differs from confirm only in leaving exitConfirmed
        // false.
        dialog.findViewById(R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.exitConfirmed);
        assertTrue(editor.isFinishing());
    }
}
