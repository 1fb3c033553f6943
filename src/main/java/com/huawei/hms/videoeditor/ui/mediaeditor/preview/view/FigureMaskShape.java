package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The heart, star and flower masks' shape. */
public class FigureMaskShape extends MaskShape {
    /** Its state: the half size. */
    public static class State extends MaskShape.State {
        public float radius;
    }
}
