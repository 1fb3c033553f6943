package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import app.geometry2.BlurSize;
import app.geometry2.Color2;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.CanvasViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import messaging.ToastUtils;

/**
 * The canvas panel: a colour from the swatches or the blurred clip goes behind the clip, or behind
 * every clip with "apply to all".
 */
public class CanvasBackgroundFragment extends BaseFragment {
    /** The colour, and the blur, chosen last. */
    public static Color2 l0;

    public static BlurSize n0;

    public EditorViewModel p;

    public CanvasViewModel q;

    /** True while "apply to all" runs. */
    public boolean U;

    /** The blur bar's value. */
    public int c0;

    public View[] swatches;

    public SeekBar blurBar;

    public View applyAllView;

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
        closeView = view.findViewById(R.id.canvas_close);
    }

    @Override
    public void initData() {
        VideoClipsActivity host = (VideoClipsActivity) activity;
        p = new ViewModelProvider(activity, host.viewModelFactory).get(EditorViewModel.class);
        q = new ViewModelProvider(activity, host.viewModelFactory).get(CanvasViewModel.class);
        q.editorViewModel = p;
    }

    @Override
    public void initListener() {
        Color2[] colors = {new Color2(0.0F, 0.0F, 0.0F, 255.0F), new Color2(255.0F, 255.0F, 255.0F, 255.0F),
            new Color2(255.0F, 0.0F, 0.0F, 255.0F)};
        for (int i = 0; i < swatches.length; i++) {
            Color2 color = colors[i];
            swatches[i].setOnClickListener(view -> {
                l0 = color;
                n0 = null;
                q.g(color, U);
            });
        }
        blurBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The tree's blur bar callback (app/ui/listener/CallbackDispatcher, mode 1).
                int index = seekBar.getProgress();
                c0 = index;
                p.postPosition(index + "");
                n0 = new BlurSize(index);
                q.f(n0, U);
            }
        });
        // The tree's "apply to all" click (com/welsalia/common/module/base/ClickHandler, case 8).
        applyAllView.setOnClickListener(view -> {
            U = true;
            q.g(l0, true);
            if (n0 != null) {
                q.f(n0, true);
            }
            ToastUtils.makeText(activity, activity.getString(R.string.applied_to_all));
            ToastUtils.show();
            U = false;
        });
        closeView.setOnClickListener(v -> activity.onBackPressed());
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }
}
