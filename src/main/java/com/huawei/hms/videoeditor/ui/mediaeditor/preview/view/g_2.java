package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The heart, star and flower masks' shape. */
public class g_2 extends d {
    /** Its state: the half size. */
    public static class a_2 extends d.b {
        public float h;
    }
}
