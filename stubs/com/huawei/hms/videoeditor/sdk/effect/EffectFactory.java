// Stand-in for the HMS Video Editor SDK's effect factory: makes the app's script effect for a
// descriptor whose folder holds an effect (the mask and chroma-key effects by their type), and a
// plain effect for a built-in transition.
package com.huawei.hms.videoeditor.sdk.effect;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.lang.ref.WeakReference;

import app.adjust.ChromaKeyEffect;
import app.adjust.MaskEffect;

public final class EffectFactory {
    private EffectFactory() {
    }

    public static HVEEffect create(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        HVEEffect effect = new HVEEffect(editor, descriptor) {
        };
        effect.effectType = HVEEffect.HVEEffectType.TRANSITION_NORMAL;
        return effect;
    }

    /** The app's effect class for a type; null for a type the app adds no effect of. */
    public static HVEEffect create(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor descriptor,
            HVEEffect.HVEEffectType type) {
        if (descriptor == null) {
            return null;
        }
        switch (type) {
            case MASK:
                return new MaskEffect(editor, descriptor);
            case CHROMAKEY:
                return new ChromaKeyEffect(editor, descriptor);
            default:
                return null;
        }
    }
}
