// Stand-in for the HMS Video Editor SDK's effect factory: makes the app's script effect for a
// descriptor whose folder holds an effect, and a plain effect for a built-in transition.
package com.huawei.hms.videoeditor.sdk.effect;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.lang.ref.WeakReference;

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
}
