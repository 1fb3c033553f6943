/*
 * Robolectric tests that open the video editor on one generated clip, open the cover panel from
 * the menu, and check what confirming the panel leaves on the editor's timeline. The setup fakes
 * the media stack: an empty file gets a three-second video track through the shadow extractor and
 * one frame through the shadow metadata retriever, and a portrait PNG is written for the picture
 * path. Each test drives the panel and then calls confirm, which clicks confirm, drains the main
 * looper and reads the timeline back. The picture test also runs CoverImageActivity and hands its
 * result back to the editor by hand.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.navigation.fragment.NavHostFragment;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.viewmodel.ImageListViewModelTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The cover panel: a frame of the video or a picture of the cover's home page becomes the cover the export hands on. */
@RunWith(RobolectricTestRunner.class)
public class CoverImageFragmentTest {
    private VideoClipsActivity activity;
    private File picture;
    private CoverImageFragment panel;

    @Before
    public void openTheCoverPanel() throws Exception {
        // The clip file stays empty. Its track and frame come from Robolectric's shadows, which
        // are keyed by this path.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File clip = new File(dir, "c1.mp4");
        new FileOutputStream(clip).close();
        // The clip is 64x36, and KEY_DURATION is in microseconds, so 3_000_000 is three seconds.
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 64, 36);
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), format, new byte[0]);
        // The one frame sits at the one-second mark, in microseconds, which is where the first
        // test moves the bar.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1_000_000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        // The picture is 36x64, portrait against the landscape clip, so the second test has to
        // frame it to the clip's shape.
        picture = new File(dir, "c2.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaData media = new MediaData();
        media.e = clip.getPath();
        media.mimeType = "video/mp4";
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(media);
        // The editor reads the picked media from the "select_result" extra, here a list of one
        // clip.
        activity = Robolectric.buildActivity(VideoClipsActivity.class,
                new Intent().putParcelableArrayListExtra("select_result", picked)).setup().get();
        // Lets work posted during setup finish before the menu is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_cover);
        // The cover menu item must have put a CoverImageFragment into the panel container, or this
        // cast throws.
        panel = (CoverImageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
    }

    /**
     * Each test calls this after driving the panel. The looper is drained so the confirm's posted
     * work lands before the timeline is read.
     */
    private HVETimeLine confirm() {
        panel.confirmView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.editor.m();
    }

    @Test
    public void aFrameOfTheVideoBecomesTheCoverThatTheExportHandsOn() {
        // The scroll offset is recorded first, so the assertion checks how far it moves rather
        // than where it ends.
        int start = panel.y.getScrollX();
        panel.frameBar.setProgress(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The strip of frames moves by a second's width, the frame chosen in its middle.
        assertEquals(start + (int) panel.y.toPixels(1000L), panel.y.getScrollX());
        HVETimeLine timeLine = confirm();
        assertEquals(HVETimeLine.HVECoverType.FROM_VIDEO, timeLine.l);
        String path = ((HVEAsset) timeLine.h.assets.get(0)).h;
        // A non-empty file at the asset's path shows that a frame was written out as the cover.
        assertTrue(new File(path).length() > 0);
        activity.findViewById(R.id.clips_export).performClick();
        // Export starts an activity for result, and its "coverUrl" extra must be the same cover
        // path.
        assertEquals(path, shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("coverUrl"));
        // The panel closed: selecting nothing takes the menu home again, the clip's frame off the preview.
        activity.p.M(timeLine.v(0).assets.get(0).l);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.l.m.frameLayout.getChildCount());
        activity.p.M("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.l.m.frameLayout.getChildCount());
    }

    @Test
    public void aPictureOfTheCoverHomePageFramedToTheClipBecomesTheCover() throws Exception {
        // Rows left by other tests are cleared, so the provider serves only this picture's row.
        ImageListViewModelTest.Images.ROWS.clear();
        ImageListViewModelTest.Images.ROWS.add(new Object[] {1, "c2.png", picture.getPath(), picture.length(), "image/png", 100, 36, 64, "pics"});
        // Registers the test provider under the media store's authority, so the home page's query
        // reads this one row.
        Robolectric.setupContentProvider(ImageListViewModelTest.Images.class, MediaStore.AUTHORITY);
        panel.albumView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CoverImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The "width" extra carries the clip's 64-pixel width, as set in the track format.
        assertEquals(64F, started.intent.getFloatExtra("width", 0F), 0F);

        // Robolectric does not launch started activities, so the cover activity is built from the
        // intent the panel sent.
        CoverImageActivity covers = Robolectric.buildActivity(CoverImageActivity.class, started.intent).setup().get();
        NavHostFragment host = (NavHostFragment) covers.getSupportFragmentManager().findFragmentById(R.id.fragment_container_cover);
        CoverImageHomeFragment home = (CoverImageHomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The list fills asynchronously, so the test waits up to 200 for its first row to be
        // bound.
        EditorTestSupport.await(200, () -> home.list.findViewHolderForAdapterPosition(0) != null);
        home.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the row is tapped, the navigation's primary fragment is the edit page.
        CoverImageEditFragment edit = (CoverImageEditFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        edit.confirmView.performClick();
        EditorTestSupport.await(200, covers::isFinishing);

        // The result goes back under the original request intent, as it would if the system
        // returned it.
        shadowOf(activity).receiveResult(started.intent, shadowOf(covers).getResultCode(), shadowOf(covers).getResultIntent());
        assertEquals(HVETimeLine.HVECoverType.FROM_IMAGE, confirm().l);
        Bitmap cover = BitmapFactory.decodeFile(((HVEAsset) activity.editor.m().h.assets.get(0)).h);
        // Framed to the clip's 64:36 shape at the picture's full width of 36, the height is 36 ×
        // 36 / 64 = 20.25, which gives 20.
        assertEquals(36, cover.getWidth());
        assertEquals(20, cover.getHeight());
    }
}
