package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;

/** A material an edit frame stands on: the asset and what it is. */
public final class MaterialEditData {
    /** What a material is; MenuModeObserver reads the order (2 a text, 3 a sticker, 4 a text template). */
    public enum MaterialType {
        MAIN_LANE, PIP_LANE, WORD, STICKER, WORD_TEMPLATE, WORD_TAIL
    }

    public final TimelineAsset asset;

    public final MaterialType materialType;

    public MaterialEditData(TimelineAsset asset, MaterialType type) {
        this.asset = asset;
        this.materialType = type;
    }
}
