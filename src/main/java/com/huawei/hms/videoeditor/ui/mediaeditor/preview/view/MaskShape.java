package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

import android.graphics.PointF;

/**
 * A mask's shape drawn over the preview (MaskEffectContainerView.c); its State is what
 * ShapeMaskListener writes into the selected clip's mask effect.
 */
public class MaskShape {
    /** A shape's centre (CENTERX/CENTERY), rotation and feathering (DIFF). */
    public static class State {
        public final PointF d = new PointF();
        public float e;
        public float f;
    }
}
