package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

/** The strip mask's shape. */
public class StripMaskShape extends MaskShape {
    /** Its state: the strip's half height. */
    public static class State extends MaskShape.State {
        public float height;
    }
}
