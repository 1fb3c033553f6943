package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

import android.graphics.PointF;

/**
 * A mask's shape drawn over the preview (MaskEffectContainerView.c); its state b is what
 * ShapeMaskListener writes into the selected clip's mask effect.
 */
public class d {
    /** A shape's centre (CENTERX/CENTERY), rotation and feathering (DIFF). */
    public static class b {
        public final PointF d = new PointF();
        public float e;
        public float f;
    }
}
