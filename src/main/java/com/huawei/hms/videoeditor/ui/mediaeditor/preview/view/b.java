package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The circle mask's shape; B is the preview's scale of the picture. */
public class b extends d {
    public float B;

    /** Its state: the radii along x and y. */
    public static class a_2 extends d.b {
        public float h;
        public float i;
    }
}
