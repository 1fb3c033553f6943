/*
 * Holds the state of a mask-editing panel as LiveData and caches mask effects per asset, so that
 * picking the same material again on an asset reuses the stored effect instead of building a new
 * descriptor. getOrCreateMaskEffect fills and reads the two-level maskEffectCache, passing a new
 * effect to i0 or a cached one to j0. removeMaskEffects works on whatever selectedAsset holds at
 * call time, so the asset must be posted or set before it is called. notifyEditorState forwards to
 * the global EditorHolder and does nothing until both its editor and timeline exist.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.base.arch.list.ListUtils;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import jc.EditorHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MaskViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> isProcessing = new MutableLiveData<>(false);
    public final MutableLiveData<Class<?>> panelClass = new MutableLiveData<>();

    public final MutableLiveData<HVEAsset> selectedAsset = new MutableLiveData<>();
    public final MutableLiveData<MaterialsCutContent> selectedMaterial = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isMaskVisible = new MutableLiveData<>(false);
    /**
     * Outer key is the asset and inner key is the material's b field, so one asset can hold one
     * cached effect per distinct material; nothing in this class removes entries.
     */
    public final HashMap<HVEAsset, Map<Object, HVEEffect>> maskEffectCache = new HashMap<>();
    public HVEEffect currentMaskEffect = null;

    public MaskViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null for any asset that is not a TimelineAsset; otherwise it returns the cached or
     * newly created mask effect, or null if creation through i0 yields nothing.
     */
    public final HVEEffect getOrCreateMaskEffect(HVEAsset asset, MaterialsCutContent item) {
        // The inner map is created before the type check, so even a non-timeline asset gains an
        // empty cache entry.
        if (maskEffectCache.get(asset) == null) {
            maskEffectCache.put(asset, new HashMap<>());
        }
        if (!(asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)) {
            return null;
        }

        com.huawei.hms.videoeditor.sdk.asset.TimelineAsset entry = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset;
        Map<Object, HVEEffect> entryEffects = maskEffectCache.get(asset);
        if (entryEffects == null) {
            return null;
        }

        // A null or new b value misses the cache and goes to the creation branch; the same b
        // reuses the stored effect.
        HVEEffect maskEffect = entryEffects.get(item.b);
        if (maskEffect == null) {
            HVEEffect.Descriptor lane = new HVEEffect.Descriptor(item.b, item.c, item.e);
            maskEffect = entry.i0(lane, HVEEffect.HVEEffectType.MASK);
            // Only a non-null result is cached, so a failed creation is attempted again on the
            // next call with the same material.
            if (maskEffect != null) {
                entryEffects.put(item.b, maskEffect);
            }
        } else {
            // On a cache hit the existing effect object is handed back to the asset through j0
            // rather than building a new descriptor.
            entry.j0(maskEffect, HVEEffect.HVEEffectType.MASK);
        }

        return maskEffect;
    }

    public final void notifyEditorState() {
        EditorHolder holder = EditorHolder.Holder.INSTANCE;
        // Both the editor and the timeline must be present, otherwise the call is silently
        // skipped.
        if (holder.getEditor() != null && holder.getTimeline() != null) {
            holder.getEditor().t(holder.getTimeline().c_3);
        }
    }

    /**
     * Posts the panel class to show.
     */
    public final void setPanelClass(Class panel) {
        panelClass.postValue(panel);
    }

    /**
     * Remove mask effects from the currently selected asset.
     */
    public final void removeMaskEffects() {
        HVEAsset asset = selectedAsset.getValue();
        if (asset == null) {
            return;
        }

        // Iterating a CopyOnWriteArrayList walks a snapshot, so if L changes the list during the
        // loop the iteration is not disturbed and no ConcurrentModificationException occurs.
        CopyOnWriteArrayList<HVEEffect> effects = asset.i;
        if (ListUtils.isEmpty(effects)) {
            return;
        }

        for (HVEEffect effect: effects) {

            // Only effects whose g type is MASK are removed; all other effects on the asset stay
            // in place.
            if (effect.g == HVEEffect.HVEEffectType.MASK) {
                asset.L(effect.index);
            }
        }
    }
}
