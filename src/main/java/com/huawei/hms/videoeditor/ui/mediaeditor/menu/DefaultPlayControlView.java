package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The bar under the video preview with the undo and redo buttons, each enabled while its stack
 * holds a step.
 */
public class DefaultPlayControlView extends LinearLayout {
    /** What the bar shows for the selected asset's key frame: add one, delete it, or nothing. */
    public enum Mode {
        ADD, DELETE, HIDE
    }

    public final ImageView undoButton;

    public final ImageView redoButton;

    public DefaultPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        undoButton = new ImageView(context);
        redoButton = new ImageView(context);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        addView(undoButton);
        addView(redoButton);
    }

    public static void b(DefaultPlayControlView view, int undoCount) {
        view.undoButton.setEnabled(undoCount > 0);
    }

    public static void d(DefaultPlayControlView view, int redoCount) {
        view.redoButton.setEnabled(redoCount > 0);
    }
}
