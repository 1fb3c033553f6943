// Stand-in for the HMS Video Editor SDK's HVEAsset (the SDK can't be had): the asset model, a source
// file placed on a lane between two timeline times, with trims, effects and animations kept in fields.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.EffectFactory;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import data.AssetData;
import state.AssetState;

public abstract class HVEAsset implements Cloneable {
    public enum HVEAssetType {
        VIDEO, IMAGE, AUDIO, STICKER, WORD
    }

    /** the asset's id (a uuid) */
    public String l = UUID.randomUUID().toString();
    public String h;
    public long a_6;
    public long b_4;
    public long c_3;
    public long d_3;
    public int e_3;
    public int f_3;
    public HVELane.AssetListener listener;
    public boolean isTail;
    /** The editor the asset belongs to, held weakly. */
    public WeakReference<HuaweiVideoEditor> p;
    /** Effects placed on the asset (masks, filters, animations ...). */
    public CopyOnWriteArrayList<HVEEffect> i = new CopyOnWriteArrayList<>();
    /** Cloud material id of the source, when it came from the material store. */
    public String m;

    public HVEAsset(WeakReference<HuaweiVideoEditor> editor, String path) {
        this.p = editor;
        this.h = path;
    }

    public abstract HVEAssetType getType();

    public abstract boolean changeTrimInPoint(long offset, float multiplier);

    public abstract boolean changeTrimOutPoint(long offset, float scalar);

    public abstract boolean trimInBy(long deltaMillis);

    public abstract boolean trimOutBy(long deltaMillis);

    public void N(long time) {
        this.a_6 = time;
    }

    public void M(long time) {
        this.b_4 = time;
    }

    public final long E() {
        return b_4 - a_6;
    }

    public float F() {
        return 1.0F;
    }

    public void move(long offset) {
        N(a_6 + offset);
        M(b_4 + offset);
    }

    /** Same uuid-less copy: the copy gets its own uuid and copies of the effects. */
    public HVEAsset copy() {
        try {
            HVEAsset copy = (HVEAsset) super.clone();
            copy.l = UUID.randomUUID().toString();
            CopyOnWriteArrayList<HVEEffect> effects = new CopyOnWriteArrayList<>();
            for (HVEEffect effect : i) {
                effects.add(effect.copy());
            }
            copy.i = effects;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds an effect to the asset as one of the given type. */
    public final void j0(HVEEffect effect, HVEEffect.HVEEffectType type) {
        effect.g = type;
        effect.index = i.size();
        i.add(effect);
    }

    /** Makes the effect of a type from a descriptor and adds it to the asset. */
    public final HVEEffect i0(HVEEffect.Descriptor descriptor, HVEEffect.HVEEffectType type) {
        HVEEffect effect = EffectFactory.create(p, descriptor, type);
        if (effect != null) {
            j0(effect, type);
        }
        return effect;
    }

    /** Takes the effect at an index off the asset. */
    public final boolean L(int index) {
        if (index < 0 || index >= i.size()) {
            return false;
        }
        i.remove(index);
        for (int n = 0; n < i.size(); n++) {
            i.get(n).index = n;
        }
        return true;
    }

    public final ArrayList<HVEEffect> D(HVEEffect.HVEEffectType type) {
        ArrayList<HVEEffect> list = new ArrayList<>();
        for (HVEEffect effect : i) {
            if (effect.g == type) {
                list.add(effect);
            }
        }
        return list;
    }

    private HVEEffect animation(String kind) {
        for (HVEEffect effect : i) {
            if (effect.g == HVEEffect.HVEEffectType.ANIMATION && kind.equals(effect.H("animation_type"))) {
                return effect;
            }
        }
        return null;
    }

    public final boolean hasStartAnimation() {
        return animation("enter_animation") != null;
    }

    public final boolean hasEndAnimation() {
        return animation("leave_animation") != null;
    }

    public final void removeStartAnimation() {
        i.remove(animation("enter_animation"));
    }

    public final void removeEndAnimation() {
        i.remove(animation("leave_animation"));
    }

    /** Keeps the animations inside the asset after its range changed from oldStart..oldEnd. */
    public final void updateAnimations(long oldStart, long oldEnd) {
        long length = b_4 - a_6;
        for (HVEEffect effect : i) {
            if (effect.g == HVEEffect.HVEEffectType.ANIMATION && effect.getDuration() > length) {
                effect.setDuration(length);
            }
        }
    }

    public AssetState toData() {
        AssetState state = new AssetState();
        state.id = l;
        state.path = h;
        state.startTime = a_6;
        state.endTime = b_4;
        state.trimIn = c_3;
        state.trimOut = d_3;
        return state;
    }

    public AssetData toDataObject() {
        AssetData data = new AssetData();
        data.path = h;
        data.startTime = a_6;
        data.endTime = b_4;
        data.trimIn = c_3;
        data.trimOut = d_3;
        return data;
    }
}
