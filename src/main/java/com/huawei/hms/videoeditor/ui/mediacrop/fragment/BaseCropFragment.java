/*
 * Shares the views, editor and callbacks of the crop screens. bindViews looks the views up, and
 * initEditor builds the editor over previewContainer. initData reads the media_data, media_index
 * and bus_type arguments and switches between the template preview (bus type 1) and the free crop
 * view. initListener registers this with the editor and, for bus type 1 only, attaches touch
 * handlers. Most editor callbacks are empty; the surface size callback records the size, and
 * subclasses supply the layout and finishCrop.
 */
package com.huawei.hms.videoeditor.ui.mediacrop.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.geometry2.Fraction;
import app.media2.ToastManager;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.view.crop.CropView;
import com.huawei.hms.videoeditor.ui.common.view.image.ImageCropRectView;
import com.huawei.hms.videoeditor.ui.common.view.image.TouchModeView;

import editor.callback.FragmentCallbackAdapter;

import touch.CropTouchListener;

/**
 * Base Crop Fragment
 *
 */
public abstract class BaseCropFragment extends BaseFragment implements HuaweiVideoEditor.h_2, CropView.CropListener, HuaweiVideoEditor.g_2 {
    /**
     * Static, so every instance's initData rewrites the same nine shared entries.
     */
    public static final String[] GESTURE_NAMES = new String[9];

    /**
     * Taken from the media data's e field in initData; null when there is no media data.
     */
    public String mediaPath = null;

    public TextView titleView;

    /** The preview's container. */
    public FrameLayout previewContainer;

    /** The editor of the page's one asset. */
    public HuaweiVideoEditor editor;

    public HVETimeLine timeLine;

    public ImageView cancelView;

    public ImageView sureView;

    /** The page's one asset. */
    public TimelineAsset asset;

    public ToastManager toastManager;

    public RelativeLayout templateCropLayout;

    public TextView tipView;

    public CropView cropView;

    public TouchModeView touchModeView;

    public ImageCropRectView cropRectView;

    public ObjectAnimator animator;

    /** The move and zoom gestures' names. */
    public String moveGesture;

    public String zoomGesture;

    /** The preview surface's width and height. */
    public float surfaceWidth;

    public float surfaceHeight;

    public int mediaIndex;

    public MediaData mediaData;

    public RectF imageBounds;

    /**
     * 1 selects the template preview; any other value, including the default 0, selects the free
     * crop.
     */
    public int busType;

    public boolean scaling;

    public boolean dragging;

    public float touchStartX;

    public float touchStartY;

    /**
     * Set once in initData from getDefaultPanelHeight.
     */
    public int defaultPanelHeight;

    @Override
    public final int getMenuId() {
        return 0;
    }

    /**
     * Returns 0 when the fragment has no context; at density 3.0 the result is (int)(0.5 + 576) =
     * 576 pixels.
     */
    public final int getDefaultPanelHeight() {
        Context context = getContext();
        if (context == null) {
            return 0;
        } else {
            // 192dp converted to pixels, rounded
            return (int) (1 * 0.5F + 192 * context.getResources().getDisplayMetrics().density);
        }
    }

    @Override
    public final void onAfterInit() {

    }

    /**
     * titleView and tipView are used without null checks, so bindViews must have found them before
     * this runs; a null bundle only sets the title and leaves the other views as the layout has
     * them.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaData = bundle.getParcelable("media_data");
            mediaIndex = bundle.getInt("media_index", 0);
            busType = bundle.getInt("bus_type", 0);
            if (mediaData != null) {
                mediaPath = mediaData.e;
            }
            // Bus type 1 shows the template layout and tip and hides the crop view; other values
            // do the reverse.
            if (busType == 1) {
                titleView.setText(getString(R.string.preview));
                if (templateCropLayout != null) {
                    templateCropLayout.setVisibility(View.VISIBLE);
                }
                if (cropView != null) {
                    cropView.setVisibility(View.GONE);
                }
                tipView.setVisibility(View.VISIBLE);
            } else {
                titleView.setText(getString(R.string.cut_second_menu_crop));
                if (templateCropLayout != null) {
                    templateCropLayout.setVisibility(View.GONE);
                }
                if (cropView != null) {
                    cropView.setVisibility(View.VISIBLE);
                }
                tipView.setVisibility(View.GONE);
            }
        } else {
            titleView.setText(getString(R.string.cut_second_menu_crop));
        }

        moveGesture = "move";
        zoomGesture = "zoom";
        GESTURE_NAMES[0] = "cancel";
        GESTURE_NAMES[1] = "press";
        GESTURE_NAMES[2] = "moveleft";
        GESTURE_NAMES[3] = "move";
        GESTURE_NAMES[4] = "moveup";
        GESTURE_NAMES[5] = "movedown";
        GESTURE_NAMES[6] = "longpress";
        GESTURE_NAMES[7] = "zoom";
        GESTURE_NAMES[8] = "narrow";
        defaultPanelHeight = getDefaultPanelHeight();
    }

    @Override
    public void initListener() {
        // The editor is dereferenced here, so initEditor must run before initListener.
        editor.A(this);

        // Touch handling is wired only for the template preview, where touchModeView's listener
        // and touch listener both get this fragment.
        if (busType == 1 && touchModeView != null) {
            touchModeView.setListener(new FragmentCallbackAdapter(this));
            touchModeView.setOnTouchListener(new CropTouchListener(this));
        }
    }

    @Override
    public final void initObserver() {

    }

    /**
     * previewContainer is handed to the editor here, so bindViews must run first; the toast
     * manager created here is used later by the image subclass.
     */
    @Override
    public void initEditor() {
        editor = HuaweiVideoEditor.f(i);
        editor.o();
        editor.y(previewContainer, this);
        toastManager = new ToastManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The editor can be null when initEditor never ran.
        if (editor != null) {
            editor.D();
        }
    }

    @Override
    public final void a() { }

    @Override
    public void f() { }

    @Override
    public final void g() { }

    @Override
    public final void r() { }

    /**
     * Seeks the timeline back to time 0 each time this callback fires.
     */
    @Override
    public void c() {
        editor.seekTimeLine(0);
    }

    @Override
    public final void d(long timestamp) { }

    /**
     * Keeps the reported size and hands it to the editor as a fraction, e.g. 1080 by 1920 gives
     * Fraction(1080, 1920).
     */
    @Override
    public final void w(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        editor.B(new Fraction(width, height));
    }

    @Override
    public void onCropChanged() { }

    /** Confirms the crop and returns to the caller. */
    public abstract void finishCrop();

    /**
     * Views missing from a subclass layout come back null; templateCropLayout, cropView and
     * touchModeView are null-checked in this class before use.
     */
    @Override
    public void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_crop_title);
        previewContainer = view.findViewById(R.id.crop_preview);
        cancelView = view.findViewById(R.id.iv_cancel_media_crop);
        sureView = view.findViewById(R.id.iv_sure_media_crop);
        touchModeView = view.findViewById(R.id.touch_mode_view);
        templateCropLayout = view.findViewById(R.id.fl_template_crop);
        cropView = view.findViewById(R.id.image_crop_view);
        cropRectView = view.findViewById(R.id.image_crop_view_template);
        tipView = view.findViewById(R.id.tv_crop_tip);
    }
}
