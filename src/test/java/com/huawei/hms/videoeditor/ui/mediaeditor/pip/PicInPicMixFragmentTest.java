/*
 * Follows picture in picture from the menu, through the media picker's result, to a second lane,
 * then through the mix panel's blend list and opacity bar. The picker is not run: its start is
 * read from the shadow activity, and a result carrying one PNG is handed straight back. After the
 * blend and opacity changes, two clicks on h are expected to undo them newest first. The panel's
 * close view then removes the fragment.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.pip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.PipTrackView;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import jc.EditorHolder;

/** Picture in picture: a picked picture laid over the video on a second video lane, then its blend mode and opacity. */
@RunWith(RobolectricTestRunner.class)
public class PicInPicMixFragmentTest {
    @Test
    public void aPickedPictureLiesOnASecondLaneWithABlendModeAndOpacityThatUndoTakesBack() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("pip_main.png")) {
            VideoClipsActivity activity = controller.get();
            MenuFragmentTest.clickMenu(activity, R.string.video_menu_pip);
            // getNextStartedActivityForResult pops the intent the menu started, whose component
            // must name MediaPickActivity.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaPickActivity.class.getName(), started.intent.getComponent().getClassName());
            File over = new File(activity.getCacheDir(), "pip_over.png");
            try (FileOutputStream out = new FileOutputStream(over)) {
                Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaData media = new MediaData();
            media.e = over.getPath();
            media.mimeType = "image/png";
            ArrayList<MediaData> picked = new ArrayList<>();
            picked.add(media);
            // The result goes back with the started intent and the same select_result extra the
            // editor opens with; idle() then lets the activity add the picture.
            shadowOf(activity).receiveResult(started.intent, 200, new Intent().putParcelableArrayListExtra("select_result", picked));
            shadowOf(Looper.getMainLooper()).idle();

            HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
            // timeLine.v(1) is expected to hold the picture as its first asset, matched by its
            // path in h.
            TimelineAsset pip = (TimelineAsset) timeLine.v(1).assets.get(0);
            assertEquals(over.getPath(), pip.h);
            // The first row of activity.k.q must show the picture as a PipTrackView bound to that
            // same asset object.
            ViewGroup row = (ViewGroup) activity.k.q.getChildAt(0);
            assertTrue(row.getChildAt(0) instanceof PipTrackView);
            assertEquals(pip, ((PipTrackView) row.getChildAt(0)).getAsset());

            activity.l.s = 0L;
            MenuFragmentTest.clickMenu(activity, R.string.video_menu_mix);
            PicInPicMixFragment panel = (PicInPicMixFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            // Position 3 may be off screen, so the list is scrolled and drained before its holder
            // is looked up.
            panel.blendList.scrollToPosition(3);
            shadowOf(Looper.getMainLooper()).idle();
            panel.blendList.findViewHolderForAdapterPosition(3).itemView.performClick();
            assertEquals(3, pip.w);
            panel.opacityBar.setProgress(40);
            // Here the opacity is set on onProgressChanged with fromUser true, without a release:
            // 40 becomes 0.4.
            shadowOf((SeekBar) panel.opacityBar).getOnSeekBarChangeListener().onProgressChanged(panel.opacityBar, 40, true);
            assertEquals(0.4F, pip.v, 0.0F);

            // The first click on h reverts the newest change, the opacity; the second reverts the
            // blend mode back to 0.
            activity.playControlView.h.performClick();
            assertEquals(1.0F, pip.v, 0.0F);
            activity.playControlView.h.performClick();
            assertEquals(0, pip.w);

            panel.closeView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // An empty container means the close view removed the mix panel.
            assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container));
        }
    }
}
