/*
 * Keeps the chroma-key state for one selected asset and writes color, strength and shadow into
 * that asset's chroma effect. setChromaAsset switches the selection. It drops the cached effect
 * and has handleTimeline reuse the asset's first CHROMAKEY effect, or add one after copying the
 * bundled "chroma" assets into ResourceConfig.baseDir. It then reads strength and shadow back
 * before posting the asset. When no effect is cached, applyChromaSettings resolves it the same way
 * from the posted selection. removeAsset passes the timeline's c_3 to the editor's t.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.adjust.ChromaKeyEffect;
import app.download3.ResourceConfig;
import jc.EditorHolder;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import java.io.File;
import java.util.List;

public class ChromaKeyViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>(false);
    public final MutableLiveData<HVEAsset> selectedAsset = new MutableLiveData<>();
    /**
     * Set only by handleTimeline, and cleared by setChromaAsset whenever the asset is null or
     * changes.
     */
    public ChromaKeyEffect effect;
    /**
     * Read from the effect's "strenth" and "shadow" values when a new asset is selected, and 0
     * when no chroma effect was found.
     */
    public int strength;
    public int shadow;
    public int pendingColor;

    public ChromaKeyViewModel(@NonNull Application application) {
        super(application);
    }

    public final boolean handleTimeline(com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset) {
        if (asset == null) {
            return false;
        }
        HVEEffect.HVEEffectType type = HVEEffect.HVEEffectType.CHROMAKEY;
        List<HVEEffect> effectList = asset.D(type);
        HVEEffect chromaKeyEffect;
        // Only index 0 is checked, so if the first CHROMAKEY entry is not a ChromaKeyEffect a new
        // effect is added rather than searching further.
        if (effectList.size() > 0 && asset.D(type).get(0) instanceof ChromaKeyEffect) {
            chromaKeyEffect = asset.D(type).get(0);
        } else {
            String resourceDir = ResourceConfig.baseDir;
            // The descriptor below points at chroma_key inside this same directory, so the copy
            // has to come first.
            FileUtil.copyAssetsRecursively(HVEEditorLibraryApplication.getContext(), "chroma", resourceDir);
            chromaKeyEffect = asset.i0(
                new HVEEffect.Descriptor("色度抠图", "",
                    resourceDir + File.separator + "chroma_key"), type);
            // A non-chroma effect still counts as handled; the effect field stays unset
            if (!(chromaKeyEffect instanceof ChromaKeyEffect)) {
                return true;
            }
        }
        effect = (ChromaKeyEffect) chromaKeyEffect;
        return true;
    }

    public final void removeAsset() {
        EditorHolder holder = EditorHolder.Holder.instance;
        HVETimeLine timeLine = holder.getTimeline();
        HuaweiVideoEditor editor = holder.getEditor();
        if (timeLine != null && editor != null) {
            editor.t(timeLine.c_3);
        }
    }

    /**
     * color is packed RGB: 0x33AA10 splits into colorR 51, colorG 170 and colorB 16. Only the
     * effect receives these values; the strength and shadow fields keep what setChromaAsset read.
     */
    public final void applyChromaSettings(int color, int strength, int shadow) {
        if (effect == null && !handleTimeline((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) selectedAsset.getValue())) {
            return;
        }

        // handleTimeline can return true and still leave effect null, when the effect it added is
        // not a ChromaKeyEffect.
        if (effect == null) {
            return;
        }

        effect.setIntVal(
            (color & 0xFF0000) >> 16, "colorR");
        effect.setIntVal(
            (color & 0xFF00) >> 8, "colorG");
        effect.setIntVal(color & 0xFF, "colorB");

        effect.setIntVal(shadow, "shadow");
        effect.setIntVal(strength, "strenth");
    }

    public final void setChromaAsset(HVEAsset asset) {
        MutableLiveData<HVEAsset> selected = this.selectedAsset;
        if (asset == null) {
            effect = null;
        }
        // Selecting the asset that is already current posts it again but keeps the cached effect
        // and values.
        if (asset != null && selected.getValue() != asset) {
            effect = null;
            if (!handleTimeline((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset)) {
                return;
            }
            HVEEffect hveEffect = effect;
            int strength = 0;
            int shadow = 0;
            if (hveEffect != null) {
                strength = hveEffect.getIntVal("strenth");
                shadow = effect.getIntVal("shadow");
            }
            this.strength = strength;
            this.shadow = shadow;
        }
        // postValue sets the value later on the main thread, so a second call made before then
        // still compares against the previous asset.
        selected.postValue(asset);
    }
}
