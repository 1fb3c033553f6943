package com.huawei.hms.videoeditor.ui.mediaeditor.canvas;

/**
 * The canvas panel's gradient list. Only its position listener is held here: the merged
 * app.editor.observer.MultiCallback implements it.
 */
public class c {

    public interface a_2 {
        void a(int position);
    }
}
