package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;

/** A material an edit frame stands on: the asset and what it is. */
public final class a_2 {
    /** What a material is; MenuModeObserver reads the order (2 a text, 3 a sticker, 4 a text template). */
    public enum a_3 {
        MAIN_LANE, PIP_LANE, WORD, STICKER, WORD_TEMPLATE, WORD_TAIL
    }

    public final TimelineAsset a;

    public final a_3 b;

    public a_2(TimelineAsset asset, a_3 type) {
        this.a = asset;
        this.b = type;
    }
}
