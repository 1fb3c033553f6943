package com.huawei.hms.videoeditor.ui.mediaeditor.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.effect.EffectFactory;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.util.HashMap;

import adjust.AdjustEntity;

import app.adjust.ShaderAdjustEffect;
import app.dispatch.SeekBarDispatcher;
import app.download3.ResourceConfig;
import app.media3.EffectInsertOp;
import app.media3.EffectMapCommand;

/**
 * The adjust panel: the names of the adjust effect's parameters and one bar. Moving the bar sets
 * the chosen parameter on the selected clip's adjust effect (else the clip under the play
 * position), putting the effect on first when the clip has none; both go through the undo history.
 */
public class FilterAdjustPanelView extends BaseFragment {
    /** The effect's keys in the list's order; the first SIGNED ones run -1..1 with 0 mid-bar, the rest 0..1. */
    public static final String[] KEYS = {ShaderAdjustEffect.HUE_ADJUST, ShaderAdjustEffect.BRIGHTNESS, ShaderAdjustEffect.CONTRAST,
            ShaderAdjustEffect.SATURATION, ShaderAdjustEffect.TEMPERATURE, ShaderAdjustEffect.EXPOSURE, ShaderAdjustEffect.HIGHLIGHT,
            ShaderAdjustEffect.SHARPNESS, ShaderAdjustEffect.FADE, ShaderAdjustEffect.GRAIN, ShaderAdjustEffect.SHADOWS, ShaderAdjustEffect.VIGNETTE};

    public static final int[] NAMES = {R.string.adjust_hue, R.string.adjust_brightness, R.string.adjust_contrast,
            R.string.adjust_saturation, R.string.adjust_temperature, R.string.adjust_exposure, R.string.adjust_highlight,
            R.string.adjust_sharpness, R.string.adjust_fade, R.string.adjust_grain, R.string.adjust_shadows,
            R.string.adjust_vignette};

    public static final int SIGNED = 7;

    /** The built-in adjust material: an assets folder unpacked with the editor's resources. */
    public static final String ADJUST_FOLDER = "adjust";

    public LinearLayout list;

    public SeekBar q;

    public EditorViewModel v;

    /** The chosen parameter's place in KEYS. */
    public int chosen = 1;

    /** The twelve levels in KEYS' order, as the reset last set them. */
    public float D, E, F, G, H, I, J, K, L, M, N, O;

    /** The adjust material's id, name and path, and the effect's range, that the kept entries carry. */
    public String w, x, y;

    public long z, A;

    /** The kept adjust entries: 0 the one shown, 1 the one last applied. */
    public HashMap<Integer, AdjustEntity> C;

    /** True while choose moves the bar to the clip's level. */
    private boolean choosing;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_filter_adjust_panel;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {
        list = view.findViewById(R.id.adjust_list);
        q = view.findViewById(R.id.adjust_bar);
    }

    @Override
    public void initData() {
        v = new ViewModelProvider(i, ((VideoClipsActivity) i).viewModelFactory).get(EditorViewModel.class);
        for (int i = 0; i < KEYS.length; i++) {
            TextView item = (TextView) LayoutInflater.from(this.i).inflate(R.layout.item_material_name, list, false);
            item.setText(NAMES[i]);
            final int position = i;
            item.setOnClickListener(view -> choose(position));
            list.addView(item);
        }
        choose(chosen);
    }

    @Override
    public void initListener() {
        SeekBarDispatcher touch = new SeekBarDispatcher(this, 2);
        q.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!choosing) {
                    apply(progress);
                }
            }

            // The bar's touch shows its value over the preview while held.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touch.a(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                touch.a(false);
            }
        });
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void onAfterInit() {
    }

    /** Marks a parameter and moves the bar to its value on the clip. */
    public final void choose(int position) {
        list.getChildAt(chosen).setSelected(false);
        chosen = position;
        list.getChildAt(position).setSelected(true);
        ShaderAdjustEffect effect = adjustOf(clip());
        float value = effect == null ? 0.0F : effect.D(KEYS[position]);
        if (position == 0) {
            value /= 180.0F;
        }
        choosing = true;
        q.setProgress(Math.round(position < SIGNED ? value * 50.0F + 50.0F : value * 100.0F));
        choosing = false;
    }

    /** Sets the chosen parameter to the bar's value; an unchanged value makes no history entry. */
    public final void apply(int progress) {
        TimelineAsset asset = clip();
        if (asset == null) {
            return;
        }
        String key = KEYS[chosen];
        // Hue is in degrees, so its bar spans -180..180.
        float value = chosen < SIGNED ? (progress - 50) / 50.0F : progress / 100.0F;
        if (chosen == 0) {
            value *= 180.0F;
        }
        ShaderAdjustEffect effect = adjustOf(asset);
        if (effect == null) {
            if (value == 0.0F) {
                return;
            }
            String folder = ResourceConfig.baseDir + File.separator + ADJUST_FOLDER;
            FileUtil.copyAssetsRecursively(HVEEditorLibraryApplication.getContext(), ADJUST_FOLDER, folder);
            HVEEffect made = EffectFactory.create(asset.p,
                    new HVEEffect.Descriptor(getString(R.string.video_menu_adjust), "", folder));
            if (!(made instanceof ShaderAdjustEffect)) {
                return;
            }
            made.N(value, key);
            new EffectInsertOp(ADJUST_FOLDER, asset, made, asset.E()).execute();
        } else if (effect.D(key) != value) {
            HashMap<String, Float> values = new HashMap<>(effect.b);
            values.put(key, value);
            new EffectMapCommand(effect, values).execute();
        }
        v.X();
    }

    /** Puts the twelve levels on the effect, in KEYS' order, through the undo history. */
    public final void P(HVEEffect effect, long start, long end, float... levels) {
        HashMap<String, Float> values = new HashMap<>(effect.b);
        for (int index = 0; index < KEYS.length; index++) {
            values.put(KEYS[index], levels[index]);
        }
        new EffectMapCommand(effect, values).execute();
        v.X();
    }

    /** The clip the panel works on: the selected one, else the one under the play position. */
    public final TimelineAsset clip() {
        HVEAsset asset = v.h();
        if (asset == null) {
            asset = EditorViewModel.getAssetAtTime();
        }
        return asset instanceof TimelineAsset ? (TimelineAsset) asset : null;
    }

    /** The clip's adjust effect, read afresh each time so undo and redo are followed. */
    public static ShaderAdjustEffect adjustOf(HVEAsset asset) {
        if (asset != null) {
            for (HVEEffect effect : asset.D(HVEEffect.HVEEffectType.ADJUST)) {
                if (effect instanceof ShaderAdjustEffect) {
                    return (ShaderAdjustEffect) effect;
                }
            }
        }
        return null;
    }
}
