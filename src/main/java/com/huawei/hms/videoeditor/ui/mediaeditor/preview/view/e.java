package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The strip mask's shape. */
public class e extends d {
    /** Its state: the strip's half height. */
    public static class a_2 extends d.b {
        public float h;
    }
}
