package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The rectangle mask's shape. */
public class f extends d {
    /** Its state: the half width and half height and the corner radius. */
    public static class a_2 extends d.b {
        public float h;
        public float i;
        public float j;
    }
}
