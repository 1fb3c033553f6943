package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

import android.graphics.PointF;

/**
 * A mask's shape drawn over the preview (MaskEffectContainerView.c); its State is what
 * ShapeMaskListener writes into the selected clip's mask effect.
 */
public class MaskShape {
    /** A shape's centre (CENTERX/CENTERY), rotation and feathering (DIFF). */
    public static class State {
        public final PointF center = new PointF();
        public float rotation;
        public float feather;
    }
}
