/*
 * Records a footprint value for an audio asset as a history entry that never merges. canRecord and
 * isDisabled pass the value to the asset's T method, while isLocked appends it to the asset's v
 * list.
 */
package app.media3;

import app.command.HistoryEntry;
import app.log.LogUtils;

import java.util.List;

public final class FootPrintAction
extends HistoryEntry {
    public final float value;
    public final com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset;

    public FootPrintAction(String name, com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset, float value) {
        super(49, name, asset.p);
        this.asset = asset;
        this.value = value;
    }

    @Override
    public final boolean canRecord() {
        this.asset.T(Float.valueOf(this.value));
        return true;
    }

    @Override
    public final boolean isDisabled() {
        this.asset.T(Float.valueOf(this.value));
        return true;
    }

    @Override
    public final boolean isLocked() {
        List<Float> list = this.asset.v;
        Float f = Float.valueOf(this.value);
        // When the v list is null, the value is dropped after logging, and isLocked still returns
        // true.
        if (list == null) {
            LogUtils.logInfo("addFootPrintImpl footPrintList == null");
        } else {
            list.add(f);
        }
        return true;
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        return false;
    }
}
