package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The rectangle mask's shape. */
public class RectMaskShape extends MaskShape {
    /** Its state: the half width and half height and the corner radius. */
    public static class State extends MaskShape.State {
        public float halfWidth;
        public float halfHeight;
        public float cornerRadius;
    }
}
