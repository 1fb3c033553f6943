package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The circle mask's shape; pictureScale is the preview's scale of the picture. */
public class CircleMaskShape extends MaskShape {
    public float pictureScale;

    /** Its state: the radii along x and y. */
    public static class State extends MaskShape.State {
        public float radiusX;
        public float radiusY;
    }
}
