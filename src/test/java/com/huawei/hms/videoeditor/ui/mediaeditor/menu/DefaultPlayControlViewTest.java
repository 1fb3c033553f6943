/*
 * Opens the editor on one generated picture and checks the play bar's key-frame button d_3 on the
 * selected clip. The button is hidden while nothing is selected and shows in ADD mode after
 * selection. The first click adds a key frame at the play position with one undo step; the second
 * click deletes it. The mode in bar.m alternates between b.ADD and b.DELETE with each click.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.overlay.KeyframeAsset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The play bar's key-frame button on the selected clip of the editor. */
@RunWith(RobolectricTestRunner.class)
public class DefaultPlayControlViewTest {
    @Test
    public void addPutsAKeyFrameAtThePlayPositionAndTheSecondClickDeletesIt() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "k.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64 x 36 PNG is written to the cache dir so the activity has a real image file to
            // open from the picked list.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaData media = new MediaData();
        media.e = picture.getPath();
        media.mimeType = "image/png";
        ArrayList<MediaData> picked = new ArrayList<>(Collections.singletonList(media));
        // The picked media reach the activity as a parcelable list in the select_result extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                .putParcelableArrayListExtra("select_result", picked);
        try (ActivityController<VideoClipsActivity> controller = Robolectric.buildActivity(VideoClipsActivity.class, intent).setup()) {
            VideoClipsActivity activity = controller.get();
            EditorViewModel viewModel = activity.p;
            DefaultPlayControlView bar = activity.playControlView;
            KeyframeAsset clip = (KeyframeAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            assertEquals(View.GONE, bar.d_3.getVisibility());

            // x(1000) comes before selection; 1000 is the timestamp the first click is expected to
            // record.
            viewModel.x(1000L);
            viewModel.M(clip.l);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(DefaultPlayControlView.b.ADD, bar.m);
            assertEquals(View.VISIBLE, bar.d_3.getVisibility());
            // The undo stack size is read after setup, so the later check counts exactly one entry
            // for the key frame whatever setup left there.
            int steps = activity.editor.b_4.undoStack.size();

            bar.d_3.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList(1000L), clip.getTimestamps());
            assertEquals(DefaultPlayControlView.b.DELETE, bar.m);
            assertEquals(steps + 1, activity.editor.b_4.undoStack.size());

            // The second click at the same position removes that key frame, leaving an empty list,
            // and the mode returns to ADD.
            bar.d_3.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), clip.getTimestamps());
            assertEquals(DefaultPlayControlView.b.ADD, bar.m);
        }
    }
}
