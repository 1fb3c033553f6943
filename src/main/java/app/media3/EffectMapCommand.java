/*
 * History entry that swaps the effect's map field b between a saved copy and a target copy,
 * keeping keyframe lists under the key "34_0". canRecord must run first, because it fills
 * savedEffectMap and stores the keyframes seen before and after installing the target. isDisabled
 * then reinstalls the target map and isLocked the saved one, each calling the matching apply step.
 */
package app.media3;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import app.command.HistoryEntry;

import java.util.HashMap;
import java.util.List;

public final class EffectMapCommand extends HistoryEntry {
    public final HVEEffect effect;
    public HashMap savedEffectMap;
    public HashMap targetEffectMap;

    public EffectMapCommand(HVEEffect hVEEffect, HashMap hashMap) {
        super(34, hVEEffect.f);
        this.effect = hVEEffect;
        // Copied so later changes to the caller's map leave this entry alone.
        this.targetEffectMap = new HashMap(hashMap);
    }

    @Override
    public final boolean canRecord() {
        HVEEffect hVEEffect = this.effect;
        List keyFramesOf = KeyFrameHolder.keyFramesOf(hVEEffect);
        this.savedEffectMap = new HashMap(hVEEffect.b);
        hVEEffect.b = this.targetEffectMap;
        putState("34_0", new KeyFrameHolder(keyFramesOf, KeyFrameHolder.keyFramesOf(hVEEffect)));
        return true;
    }

    @Override
    public final boolean isDisabled() {
        HVEEffect hVEEffect = this.effect;
        hVEEffect.b = this.targetEffectMap;
        applyBefore("34_0", hVEEffect);
        return true;
    }

    @Override
    public final boolean isLocked() {
        HVEEffect hVEEffect = this.effect;
        hVEEffect.b = this.savedEffectMap;
        applyAfter("34_0", hVEEffect);
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        if (historyEntry instanceof EffectMapCommand) {
            this.targetEffectMap = new HashMap(((EffectMapCommand) historyEntry).targetEffectMap);
            mergeFrom(historyEntry);
        }
        // Any entry, even one of another type, is reported as merged and marks this one consumed.
        this.consumed = true;
        return true;
    }
}
