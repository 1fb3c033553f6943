// Stand-in for the HMS Video Editor SDK's sticker asset: an image or animated sticker on a sticker lane.
package com.huawei.hms.videoeditor.sdk.asset;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.lang.ref.WeakReference;

import data.AssetData;

public class ClipAsset extends TimelineAsset {
    public String contentId;

    public ClipAsset(WeakReference<HuaweiVideoEditor> editor, String path) {
        super(editor, path);
    }

    @Override
    public HVEAssetType getType() {
        return HVEAssetType.STICKER;
    }

    public void loadData(AssetData data) {
        this.c_3 = data.trimIn;
        this.d_3 = data.trimOut;
    }
}
