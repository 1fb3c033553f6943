// Stand-in for the HMS Video Editor SDK's effect factory: makes the app's effect class for the
// "effectType" that the descriptor folder's config.json names (filter, adjust, transition, rotate,
// zoom, screenMode, script for a special effect run by a Lua script) or for a type (mask, chroma key), and a plain effect for a built-in transition
// or animation without such a folder.
package com.huawei.hms.videoeditor.sdk.effect;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.ref.WeakReference;

import app.adjust.ShaderAdjustEffect;
import app.adjust.FilterStrengthEffect;
import app.adjust.RotateTransitionEffect;
import app.adjust.ScreenModeTransitionEffect;
import app.adjust.TextureTransitionEffect;
import app.adjust.ZoomTransitionEffect;
import app.adjust.ChromaKeyEffect;
import app.adjust.MaskEffect;
import app.effect.ScriptEffect;

public final class EffectFactory {
    private EffectFactory() {
    }

    public static HVEEffect create(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        switch (effectType(descriptor.path)) {
            case "filter":
                HVEEffect filter = new FilterStrengthEffect(editor, descriptor);
                filter.g = HVEEffect.HVEEffectType.FILTER;
                return filter;
            case "adjust":
                return new ShaderAdjustEffect(editor, descriptor);
            case "transition":
                return new TextureTransitionEffect(editor, descriptor);
            case "rotate":
                return new RotateTransitionEffect(editor, descriptor);
            case "zoom":
                return new ZoomTransitionEffect(editor, descriptor);
            case "screenMode":
                return new ScreenModeTransitionEffect(editor, descriptor);
            case "script":
                return new ScriptEffect(editor, descriptor);
            default:
                HVEEffect effect = new HVEEffect(editor, descriptor) {
                };
                effect.g = HVEEffect.HVEEffectType.TRANSITION_NORMAL;
                return effect;
        }
    }

    private static String effectType(String path) {
        if (path == null || path.isEmpty() || !new File(path, "config.json").isFile()) {
            return "";
        }
        try {
            return new JSONObject(FileUtil.readTextFile(path + File.separator + "config.json")).optString("effectType");
        } catch (JSONException e) {
            return "";
        }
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
