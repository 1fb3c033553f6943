/*
 * Crops one still picture. initData appends the picture to an image lane, gives it a canvas and,
 * after the editor's first frame, sets the crop to the whole picture. The rotate button steps
 * through 90-degree turns, and rotateMedia resizes the asset and turns the crop to match. The
 * horizontal mirror flips asset.x and the crop rectangle, while reset, vertical mirror and confirm
 * go through listener objects built with this and 6. Cancel and back finish i without a result,
 * and finishCrop clears the preview and returns RESULT_OK.
 */
package com.huawei.hms.videoeditor.ui.mediacrop.fragment;

import com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener;
import com.welsalia.common.module.base.ClickHandler;
import com.welsalia.common.module.base.PanelClickListener;
import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import app.geometry2.CanvasColor;
import app.log.BitmapUtils;
import app.preview.CanvasController;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.R;

import util.StringUtils2;

import app.ui.materials.DebouncedClickListener;

/**
 * Image Crop
 *
 */
public class MediaCropImageFragment extends BaseCropFragment {

    /**
     * Lane and asset position that rotateMedia works on.
     */
    public static final int defaultIndex = 0;

    public TextView resetView;

    public TextView rotateView;

    public TextView mirrorHorizontalView;

    public TextView mirrorVerticalView;

    public LinearLayout operationLayout;

    /**
     * The asset's size, captured in the first-frame callback; 0 until then.
     */
    public float imageWidth, imageHeight;

    /**
     * Canvas-fitted size, computed in rotateMedia on first use; 0 means not yet computed.
     */
    public float fitWidth, fitHeight;

    /**
     * Degrees; the rotate button keeps it to 0, 90, 180 or 270.
     */
    public int rotation;

    /** Whether the picture is mirrored left to right, as the horizontal mirror last set it. */
    public boolean mirroredHorizontally;

    /** Whether the picture is mirrored upside down, as the vertical mirror last set it. */
    public boolean mirroredVertically;

    /** Where the reset puts the picture back in the template crop (busType 1). */
    public float resetX, resetY;

    /**
     * Copied from the media data in initData.
     */
    public boolean keepRatio;

    public boolean lockedRatio;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_media_crop_image;
    }

    @Override
    public final void initData() {
        super.initData();
        tipView.setText(getString(R.string.cover_image_edit_desc));
        Lane hveImageLane = editor.m().g();
        // A null asset stops here, before the canvas and crop are set, so imageBounds stays null.
        if ((asset = appendMedia(hveImageLane)) == null) {
            return;
        }
        keepRatio = mediaData.keepRatio;
        lockedRatio = mediaData.lockedRatio;
        cropView.setOverlayShadowColor(getResources().getColor(R.color.translucent_white_100));
        asset.canvas = new HVECanvas(new CanvasColor(26.0F, 26.0F, 26.0F, 255.0F));
        // Once the first frame is shown, the crop starts as the whole picture.
        editor.x(0, () -> {
            imageWidth = asset.width;
            imageHeight = asset.height;
            imageBounds = new RectF(0, 0, imageWidth, imageHeight);
            cropView.setIcropListener(this);
            // Both the crop and its limits are the full picture, with no rotation.
            cropView.setCrop(imageBounds, imageBounds, 0);
            cropView.clearAspectRatio();
        });
    }

    @Override
    public final void initListener() {
        super.initListener();
        cancelView.setOnClickListener(new DebouncedClickListener(v -> {
            // Cancel finishes without setting a result, so the caller gets RESULT_CANCELED.
            i.finish();
        }));
        resetView.setOnClickListener(new DebouncedClickListener(new ClickActionListener(this, 6)));
        rotateView.setOnClickListener(new DebouncedClickListener(v -> {
            // 0, 90, 180, 270 and back to 0.
            rotateMedia(rotation >= 0 && rotation < 270 ? rotation + 90 : 0);
            // Any rotation makes reset available, in every bus type.
            resetView.setClickable(true);
        }));
        mirrorHorizontalView.setOnClickListener(new DebouncedClickListener(v -> {
            if (asset == null) {
                return;
            }
            // Toggles the asset's mirror flag and copies it into mirroredHorizontally before the
            // toast and refresh.
            asset.x = !asset.x;
            mirroredHorizontally = asset.x;
            mirrorCrop(asset.x);
            // E.g. with bounds 1000 wide, a crop from left 100 to right 400 becomes left 600 to
            // right 900.
            RectF crop = cropView.getCrop();
            if (imageBounds != null) {
                // Flips the crop inside imageBounds' width and keeps top and bottom.
                cropView.setCrop(new RectF(imageBounds.width() - crop.right, crop.top,
                        imageBounds.width() - crop.left, crop.bottom), imageBounds, -rotation);
                cropView.clearAspectRatio();
            }
        }));
        mirrorVerticalView.setOnClickListener(new DebouncedClickListener(new PanelClickListener(this, 6)));
        sureView.setOnClickListener(new ClickHandler(this, 6));
        // Back does the same as cancel; the callback is tied to this fragment's lifecycle, so it
        // is dropped when the fragment is destroyed.
        i.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                i.finish();
            }
        });
        // Rotation is offered only outside the template preview.
        rotateView.setVisibility(busType == 1 ? View.GONE : View.VISIBLE);
    }

    /** Puts the page's media on the lane: the picture. */
    public TimelineAsset appendMedia(Lane lane) {
        // Placed at the lane's end time, after anything already on the lane.
        return lane.appendImageAsset(lane.endTime, mediaPath);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        resetView = view.findViewById(R.id.tv_reset_media_crop);
        rotateView = view.findViewById(R.id.tv_rotate_media_crop);
        mirrorHorizontalView = view.findViewById(R.id.tv_mirror_h_media_crop);
        mirrorVerticalView = view.findViewById(R.id.tv_mirror_v_media_crop);
        operationLayout = view.findViewById(R.id.ll_image_crop_operation);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void initEditor() {
        super.initEditor();
    }

    @Override
    public final void onCropChanged() {
        // Turns reset on once the crop's width or height differs from the media's recorded size,
        // as judged by StringUtils2.isEqual, outside bus type 1; nothing here turns it off again.
        if (!resetView.isClickable() && (!StringUtils2.isEqual(cropView.getCrop().width(), mediaData.width)
                || !StringUtils2.isEqual(cropView.getCrop().height(), mediaData.height)) && busType != 1) {
            resetView.setClickable(true);
        }
    }

    @Override
    public final void onDestroy() {
        // The base class has already called editor.D before the steps below run.
        super.onDestroy();
        if (toastManager != null) {
            // Drops every pending message and callback so no toast work runs after destroy.
            toastManager.handler.removeCallbacksAndMessages(null);
            Toast toast = toastManager.toast;
            if (toast != null) {
                toast.cancel();
                toastManager.showing = false;
            }
        }
        if (previewContainer != null) {
            previewContainer.removeAllViews();
        }
        if (editor != null) {
            editor.r();
            editor.E();
        }
    }

    public final void rotateMedia(int rotation) {
        // Stored before the checks, so the angle is kept even when there is no asset to turn.
        this.rotation = rotation;
        if (editor.m() == null) {
            return;
        }
        HVETimeLine timeLine = editor.m();
        if (timeLine.p().isEmpty()) {
            return;
        }
        HVELane hveLane = timeLine.v(defaultIndex);
        if (hveLane.assets.isEmpty()) {
            return;
        }
        HVEAsset asset = hveLane.i(defaultIndex);
        if (asset == null) {
            return;
        }
        // The fitted size comes from the canvas controller's surface size and the picture size,
        // and is reused on later rotations once set.
        if (fitWidth == 0 || fitHeight == 0) {
            CanvasController canvasController = editor.e;
            float[] size = BitmapUtils.correctAspectSize(canvasController.surfaceWidth, canvasController.surfaceHeight, imageWidth, imageHeight);
            fitWidth = size[0];
            fitHeight = size[1];
        }
        ((TimelineAsset) asset).q(rotation);
        // Sideways rotations use the size fitted to the canvas
        ((TimelineAsset) asset).z0(rotation == 90 || rotation == 270 ? fitWidth : imageWidth,
                rotation == 90 || rotation == 270 ? fitHeight : imageHeight);
        // The crop rectangle is rotated by the negative angle. This is skipped in busType 1, where
        // the crop view is hidden.
        if (busType != 1) {
            cropView.setCrop(cropView.getCrop(), imageBounds, -rotation);
        }
        editor.t(timeLine.c_3);
    }

    /** Tells the mirror's new state, shows the frame again and lets reset undo it. */
    private void mirrorCrop(boolean on) {
        // The toast names the new state, open or closed, chosen by on.
        toastManager.showToast(i, getString(on ? R.string.openmirror : R.string.closemirror));
        editor.t(asset.a_6);
        if (busType != 1) {
            resetView.setClickable(true);
        }
    }

    @Override
    public final void finishCrop() {
        // Clears the preview and calls editor r and E as onDestroy does, then sets RESULT_OK so
        // the caller knows the crop was confirmed.
        previewContainer.removeAllViews();
        editor.r();
        editor.E();
        i.setResult(Activity.RESULT_OK);
        i.finish();
    }
}
