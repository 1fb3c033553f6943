/*
 * Drives the media picker through Robolectric against a content provider that serves one video row
 * and one picture row. Two tests also use a local material service. Each test opens
 * MediaPickActivity or PicturePickActivity, lets tap wait for a list to fill, forces a layout and
 * clicks the first item, then checks the strip, the started intent or the returned result. When a
 * calling ComponentName is set, the picker returns its picks with result code 200; when the caller
 * is null, it starts VideoClipsActivity instead. The provider's rows live in static fields, which
 * storeMedia rewrites and registers again before every test.
 */
package com.huawei.hms.videoeditor.ui.mediapick.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MaterialItemAdapter;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.ImageListViewModelTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import localserver.ServiceServer;

/** The picker lists the device's videos and pictures, keeps the picked ones in a strip, and hands them on. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickActivityTest {
    /** The media store: one video and one picture, each on its own table. */
    public static class Media extends ImageListViewModelTest.Images {
        /**
         * query reads both rows from these static fields, so storeMedia must set them before the
         * provider is registered and before any activity queries it. Each holds nine values, which
         * must match the projection's column count or MatrixCursor.addRow throws.
         */
        public static Object[] video;
        public static Object[] picture;

        /**
         * Serves the video row for any URI whose path contains "video" and the picture row for any
         * other URI, but only on the first page. Any nonzero QUERY_ARG_OFFSET gets an empty
         * cursor, so each list ends after one item. A missing offset reads as 0 from the Bundle
         * and still gets the row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET) == 0) {
                cursor.addRow(uri.getPath().contains("video") ? video : picture);
            }
            return cursor;
        }
    }

    /**
     * videoPath names a file that is never written, while picturePath names the PNG written in
     * storeMedia; the assertions compare the picks' e values against these two.
     */
    private String videoPath;
    private String picturePath;

    @Before
    public void storeMedia() throws IOException {
        // A real 40×30 PNG is written into the app's files folder, so the picture row points at a
        // file that decodes, unlike the video path.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        videoPath = "/sdcard/DCIM/clip.mp4";
        picturePath = png.getPath();
        // The seventh video value, 3000, is the value the confirm test later expects in the first
        // pick's l.
        Media.video = new Object[] {7, "clip.mp4", videoPath, 1000L, "video/mp4", 200, 3000, 640, 360};
        Media.picture = new Object[] {8, "p.png", picturePath, png.length(), "image/png", 100, 40, 30, "pics"};
        // Registering under MediaStore.AUTHORITY routes the activity's media queries to Media,
        // which inherits the remaining provider methods from Images.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Opens the picker and taps the video, then (on the pictures tab) the picture. */
    private ActivityController<MediaPickActivity> openAndPickBoth(ComponentName caller) {
        // The caller is set on the shadow before setup, so the activity already sees it while it
        // is being created; null leaves it with no caller.
        ActivityController<MediaPickActivity> controller = Robolectric.buildActivity(MediaPickActivity.class);
        shadowOf(controller.get()).setCallingActivity(caller);
        MediaPickActivity activity = controller.setup().get();
        // The video is tapped before the tab switch, which fixes the pick order the tests rely on:
        // video first, then picture, so the picture's badge reads 2.
        tap(activity, R.id.media_pick_video_list);
        activity.findViewById(R.id.media_pick_image_tab).performClick();
        tap(activity, R.id.media_pick_image_list);
        return controller;
    }

    /**
     * Polls for up to 40 rounds, each a main-looper idle plus a 50 ms sleep (about two seconds),
     * until the list's adapter holds an item, since the media query fills it asynchronously. If
     * the list is still empty after that, position 0 has no view holder and the click line throws.
     */
    private static void tap(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Robolectric does not lay views out on its own; without this exact 480×800 measure and
        // layout, no view holder is bound and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the work the click posted, so selection changes are in place before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no caller, the confirm button starts VideoClipsActivity with clipsViewType 1 and passes
     * the picks as select_result in the order tapped, then finishes the picker.
     */
    @Test
    public void pickedVideoAndPictureOpenTheEditorInPickOrder() {
        MediaPickActivity activity = openAndPickBoth(null).get();
        RecyclerView images = activity.findViewById(R.id.media_pick_image_list);
        // The picture was picked second, so its index badge reads "2".
        assertEquals("2", ((TextView) images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.media_pick_index)).getText().toString());
        assertEquals(2, activity.selectedAdapter.getItemCount());

        activity.findViewById(R.id.media_pick_confirm).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoClipsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("clipsViewType", 0));
        // The list keeps pick order: the video at 0, the picture at 1.
        ArrayList<MediaData> picked = started.getParcelableArrayListExtra("select_result");
        assertEquals(videoPath, picked.get(0).e);
        assertEquals(3000, picked.get(0).l);
        assertEquals(picturePath, picked.get(1).e);
        assertTrue(activity.isFinishing());
    }

    /**
     * After the activity is destroyed, a removal made through its selection manager is expected to
     * leave the activity's own selectedItems at two.
     */
    @Test
    public void aClosedPickerIsNoLongerToldOfSelectionChanges() {
        ActivityController<MediaPickActivity> controller = openAndPickBoth(null);
        MediaPickActivity activity = controller.get();
        // The full pause, stop and destroy sequence runs before the removal, so every teardown
        // callback has already happened.
        controller.pause().stop().destroy();
        activity.selectionManager.removeMedia(activity.selectedItems.get(0));
        assertEquals(2, activity.selectedItems.size());
    }

    /**
     * Deleting the strip's first entry removes the video. Confirming then returns result code 200
     * instead of starting an activity, and the remaining picture's index is renumbered from 2 to
     * 1.
     */
    @Test
    public void openedForAResultItReturnsThePicksLeftAfterOneIsRemovedFromTheStrip() {
        MediaPickActivity activity = openAndPickBoth(new ComponentName("x", "Caller")).get();
        RecyclerView strip = activity.findViewById(R.id.media_pick_selected_list);
        // The strip needs its own forced layout, here 480×80, before any of its view holders
        // exist.
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 80);
        // Strip position 0 is the video, the first item picked.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.media_pick_select_delete).performClick();

        activity.findViewById(R.id.media_pick_confirm).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(200, shadowOf(activity).getResultCode());
        ArrayList<MediaData> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("select_result");
        assertEquals(1, picked.size());
        assertEquals(picturePath, picked.get(0).e);
        assertEquals(1, picked.get(0).index);
    }

    /**
     * Clicking the strip's second entry, the picture, starts MediaPreviewActivity for a result.
     * Robolectric does not launch that activity, so the test builds it from the recorded intent.
     */
    @Test
    public void aPickedItemIsPreviewedFromTheStripAndPutBackThere() {
        MediaPickActivity activity = openAndPickBoth(new ComponentName("x", "Caller")).get();
        RecyclerView strip = activity.findViewById(R.id.media_pick_selected_list);
        strip.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 80);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        MediaPreviewActivity previewActivity = Robolectric.buildActivity(MediaPreviewActivity.class, preview.intent).setup().get();
        assertEquals(picturePath, previewActivity.mediaData.e);
        assertTrue(previewActivity.findViewById(R.id.media_preview_image).isShown());
        // The preview opens with its check selected because the item is already picked.
        assertTrue(previewActivity.checkView.isSelected());

        // Unchecking in the preview shrinks the picker's strip to the video alone, and no result
        // is ever delivered back to the picker.
        previewActivity.checkView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(previewActivity.checkView.isSelected());
        assertEquals(1, activity.selectedAdapter.getItemCount());
        assertEquals(videoPath, activity.selectedItems.get(0).e);
    }

    /**
     * The server offers one material column and a page with one item, whose zip holds config.json
     * and the PNG from storeMedia. The first tap downloads and unpacks the item. The second tap
     * opens the preview with a plain start, not a start for result, and the check there picks the
     * item. The returned pick carries mimeType "image" and d "material".
     */
    @Test
    public void aMaterialOfTheMaterialPageIsDownloadedPreviewedAndPickedLikeADeviceItem() throws Exception {
        AppRunner.goOnline();
        ServiceServer server = new ServiceServer();
        server.start();
        try {
            EditorTestSupport.serveColumns(server, MaterialFragment.MATERIAL_COLUMN, EditorTestSupport.content("col-bg", "backgrounds"));
            MaterialsCutContent sky = EditorTestSupport.content("material-sky", "sky");
            // h is set to sky.png, the same name that the config's image entry and the zip entry
            // use.
            sky.h = "sky.png";
            byte[] png = java.nio.file.Files.readAllBytes(new File(picturePath).toPath());
            EditorTestSupport.serveFile(server, sky, "/material/sky.zip",
                EditorTestSupport.zipped("config.json", "{\"resourceConfigs\":[{\"type\":\"image\",\"path\":\"sky.png\"}]}"
                    .getBytes(StandardCharsets.UTF_8), "sky.png", png));
            EditorTestSupport.servePage(server, sky);
            ActivityController<MediaPickActivity> controller = Robolectric.buildActivity(MediaPickActivity.class);
            shadowOf(controller.get()).setCallingActivity(new ComponentName("x", "Caller"));
            MediaPickActivity activity = controller.setup().get();

            activity.findViewById(R.id.media_pick_material_tab).performClick();
            // The material page is added when the tab is clicked, so the list may not exist yet;
            // the condition checks for null before reading the adapter.
            EditorTestSupport.await(500, () -> activity.findViewById(R.id.material_item_list) != null
                && ((RecyclerView) activity.findViewById(R.id.material_item_list)).getAdapter().getItemCount() > 0);
            RecyclerView list = activity.findViewById(R.id.material_item_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            // a first tap downloads and unpacks it
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Keeps the adapter's own item object, and the wait below watches that object's e
            // change after the download.
            MaterialsCutContent shown = (MaterialsCutContent) ((MaterialItemAdapter) list.getAdapter()).items.get(0);
            EditorTestSupport.await(500, () -> shown.e != null && shown.e.endsWith("material-sky/sky.png"));
            shadowOf(Looper.getMainLooper()).idle();
            // The list is measured and laid out again, so position 0 has a bound view holder for
            // the second click.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            // the downloaded one is previewed, where its check picks it
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
            MediaPreviewActivity previewActivity = Robolectric.buildActivity(MediaPreviewActivity.class, preview).setup().get();
            assertEquals(shown.e, previewActivity.mediaData.e);
            previewActivity.checkView.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, activity.selectedAdapter.getItemCount());
            activity.findViewById(R.id.media_pick_confirm).performClick();
            ArrayList<MediaData> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("select_result");
            assertEquals(shown.e, picked.get(0).e);
            assertEquals("image", picked.get(0).mimeType);
            assertEquals("material", picked.get(0).d);
        } finally {
            // Stopping in finally releases the local server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void theMaterialPageAsksForItsColumnsAgainWhenItsErrorIsTapped() throws Exception {
        AppRunner.goOnline();
        ServiceServer server = new ServiceServer();
        server.start();
        try {
            MediaPickActivity activity = Robolectric.buildActivity(MediaPickActivity.class).setup().get();
            activity.findViewById(R.id.media_pick_material_tab).performClick();
            // the service has no columns yet: the page shows its error
            EditorTestSupport.await(500, () -> activity.findViewById(R.id.material_error) != null
                && activity.findViewById(R.id.material_error).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.material_error).getVisibility());
            EditorTestSupport.serveColumns(server, MaterialFragment.MATERIAL_COLUMN, EditorTestSupport.content("col-bg", "backgrounds"));
            activity.findViewById(R.id.material_error).performClick();
            TextView error = activity.findViewById(R.id.material_error_text);
            // The loading text is checked right after the click with no idle in between, so the
            // tap must set it synchronously.
            assertEquals(activity.getString(R.string.loading), error.getText().toString());
            MaterialFragment page = null;
            // The fragment is found by type among the manager's fragments; if several matched, the
            // last one found is kept.
            for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MaterialFragment) {
                    page = (MaterialFragment) fragment;
                }
            }
            // Copied into a variable that is never reassigned, so the lambda below can capture it;
            // page itself is reassigned in the loop.
            MaterialFragment materials = page;
            EditorTestSupport.await(500, () -> materials.tabList.size() == 1);
            assertEquals(1, materials.tabList.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void thePicturePickPageReturnsThePictureTapped() {
        ActivityController<PicturePickActivity> controller = Robolectric.buildActivity(PicturePickActivity.class);
        shadowOf(controller.get()).setCallingActivity(new ComponentName("x", "Caller"));
        PicturePickActivity activity = controller.setup().get();
        tap(activity, R.id.picture_pick_list);

        assertEquals(200, shadowOf(activity).getResultCode());
        MediaData picked = shadowOf(activity).getResultIntent().getParcelableExtra("select_result");
        assertEquals(picturePath, picked.e);
        assertTrue(activity.isFinishing());
    }
}
