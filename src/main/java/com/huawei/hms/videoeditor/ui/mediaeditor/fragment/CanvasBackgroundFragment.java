package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import id.DispatchRunnable;

import app.geometry2.BlurSize;
import app.geometry2.CanvasColor;
import app.ui.listener.CallbackDispatcher;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.adapter.MaterialNameAdapter;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.viewmodel.CanvasViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.welsalia.common.module.base.ActionClickListener;
import com.welsalia.common.module.base.ClickHandler;

/**
 * The canvas panel: a colour from the swatches or the colour picker, the blurred clip or a picture of the device goes
 * behind the clip, or behind every clip with "apply to all".
 */
public class CanvasBackgroundFragment extends BaseFragment {
    /** The colour, and the blur, chosen last. */
    public static CanvasColor chosenColor;

    public static BlurSize chosenBlur;

    /** The picture chosen last, and the id it came with (empty for a picture of the device). */
    public static String chosenPicture;

    public String chosenPictureId = "";

    /** The canvas materials offered and their list (its selected row k, its downloads l). */
    public final List<MaterialsCutContent> materials = new ArrayList<>();

    public final MaterialNameAdapter materialAdapter = new MaterialNameAdapter(materials);

    /** The page of canvas styles asked last (LiveDataDispatcher 7: page 0 starts the list again). */
    public int page;

    /** The loading view and its indicator, hidden when a page comes. */
    public View loadingView;

    public LoadingIndicatorView loadingIndicator;

    /** The id of the style chosen before the list came: its row is selected when it does. */
    public String pendingStyleId;

    /** The item chosen: -2 the picture of the device, Integer.MIN_VALUE none. */
    public int selectedItem = Integer.MIN_VALUE;

    /** The picture of the device picked, empty before one is. */
    public String pickedPicturePath = "";

    /** The colours and the picture's mark, its label and thumb (I). */
    public View colorsView;

    public View pictureSelectedMark;

    public View pictureAddView;

    public ImageView I;

    /**
     * What the picture observer (ObserverSwitch 9) reaches beside them: the picture's path, the
     * colour list, its views v, w, J and the flag g0 that sets the picture as the canvas; this
     * panel's colours are views, and none of its lines shows or sets them.
     */
    public String picturePath;

    public View J;

    public boolean g0;

    /**
     * The colour and gradient lists, which the observers reset when a
     * canvas material is chosen (their selected rows; none here: the colours are the swatches), and
     * the views they show then (v, w).
     */
    public com.huawei.hms.videoeditor.ui.mediaeditor.canvas.CanvasColorAdapter colorAdapter;

    public com.huawei.hms.videoeditor.ui.mediaeditor.canvas.CanvasGradientAdapter gradientAdapter;

    public View v;

    public View w;

    /**
     * The style materials DispatchingObserver (8) takes in, shown then with the loading view, and the
     * time they were asked for.
     */
    public final List<MaterialsCutContent> styleMaterials = new ArrayList<>();

    public long requestTime;

    /** Asks the device's picker for a picture; it is read off the main thread by a. */
    private final ActivityResultLauncher<Intent> pictureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                ArrayList<MediaData> picked = result.getResultCode() != 200 || result.getData() == null ? null
                        : result.getData().getParcelableArrayListExtra("select_result");
                if (picked != null && !picked.isEmpty()) {
                    new Thread(new a(this, picked.get(0).e)).start();
                }
            });

    public View pictureView;

    public ImageView pictureThumb;

    public EditorViewModel editorViewModel;

    public CanvasViewModel canvasViewModel;

    /** The editor, whose undo counts the close refreshes. */
    public HuaweiVideoEditor editor;

    /** True while "apply to all" runs. */
    public boolean applyingToAll;

    /** The blur bar's value. */
    public int blurProgress;

    public View[] swatches;

    public MySeekBar blurBar;

    public View applyAllView;

    public View customColorView;

    public View closeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_canvas_background;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        swatches = new View[] {view.findViewById(R.id.canvas_color_black), view.findViewById(R.id.canvas_color_white),
            view.findViewById(R.id.canvas_color_red)};
        blurBar = view.findViewById(R.id.canvas_blur_bar);
        applyAllView = view.findViewById(R.id.canvas_apply_all);
        customColorView = view.findViewById(R.id.canvas_color_custom);
        pictureView = view.findViewById(R.id.canvas_picture);
        pictureThumb = view.findViewById(R.id.canvas_picture_thumb);
        closeView = view.findViewById(R.id.canvas_close);
        colorsView = view.findViewById(R.id.canvas_colors);
        pictureSelectedMark = view.findViewById(R.id.canvas_picture_selected);
        pictureAddView = view.findViewById(R.id.canvas_picture_add);
        I = pictureThumb;
        RecyclerView materialList = view.findViewById(R.id.canvas_materials);
        materialList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        materialList.setAdapter(materialAdapter);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) i;
        editorViewModel = new ViewModelProvider(i, host.viewModelFactory).get(EditorViewModel.class);
        canvasViewModel = new ViewModelProvider(i, host.viewModelFactory).get(CanvasViewModel.class);
        canvasViewModel.editorViewModel = editorViewModel;
        editor = EditorViewModel.getEditor();
    }

    @Override
    public void initListener() {
        CanvasColor[] colors = {new CanvasColor(0.0F, 0.0F, 0.0F, 255.0F), new CanvasColor(255.0F, 255.0F, 255.0F, 255.0F),
            new CanvasColor(255.0F, 0.0F, 0.0F, 255.0F)};
        for (int i = 0; i < swatches.length; i++) {
            CanvasColor color = colors[i];
            swatches[i].setOnClickListener(view -> {
                chosenColor = color;
                chosenBlur = null;
                chosenPicture = null;
                canvasViewModel.g(color, applyingToAll);
            });
        }
        customColorView.setOnClickListener(view -> {
            ColorPickerFragment picker = new ColorPickerFragment();
            picker.callback = color -> {
                chosenColor = new CanvasColor(Color.red(color), Color.green(color), Color.blue(color), 255.0F);
                chosenBlur = null;
                chosenPicture = null;
                canvasViewModel.g(chosenColor, applyingToAll);
            };
            picker.show(getChildFragmentManager(), "color_picker");
        });
        blurBar.setOnProgressChangedListener(new CallbackDispatcher(this, 1));
        applyAllView.setOnClickListener(new ClickHandler(this, 8));
        pictureView.setOnClickListener(v -> pictureLauncher.launch(new Intent(i, MediaPickActivity.class)));
        closeView.setOnClickListener(new ActionClickListener(this, 6));
    }

    /** A material or picture is chosen: the blur bar goes back to none. */
    public final void resetBlurBar() {
        blurBar.setProgress(0);
    }

    /** The picture read: shown on its button and set as the canvas (of all clips while "apply to all" runs). */
    public static void onPictureRead(CanvasBackgroundFragment fragment, Bitmap bitmap) {
        fragment.pictureThumb.setImageBitmap(bitmap);
        chosenColor = null;
        chosenBlur = null;
        fragment.canvasViewModel.h(chosenPicture, fragment.chosenPictureId, fragment.applyingToAll);
    }

    /** Reads the picked picture off the main thread, then hands it to onPictureRead on the main thread. */
    public static final class a implements Runnable {
        public final CanvasBackgroundFragment this$0;

        public final String path;

        public a(CanvasBackgroundFragment fragment, String path) {
            this.this$0 = fragment;
            this.path = path;
        }

        @Override
        public void run() {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                chosenPicture = path;
                this$0.pickedPicturePath = path;
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(0, this, bitmap));
            }
        }
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }
}
