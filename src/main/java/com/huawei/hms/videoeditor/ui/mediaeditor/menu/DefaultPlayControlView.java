package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hms.videoeditor.ui.R;

/**
 * The bar under the video preview with the undo and redo buttons, each enabled while its stack
 * holds a step, and the key-frame button of the selected item.
 */
public class DefaultPlayControlView extends LinearLayout {
    /** What the bar shows for the selected asset's key frame: add one, delete it, or nothing. */
    public enum Mode {
        ADD, DELETE, HIDE
    }

    public final ImageView undoButton;

    public final ImageView redoButton;

    /** Adds a key frame at the play position or deletes the marked one, as the mode says. */
    public final ImageView keyFrameButton;

    /** What the key-frame button does now. */
    public Mode m = Mode.HIDE;

    public static int q;

    /** The buttons, hidden together by PlayControlVisibilityTask. */
    public final LinearLayout e;

    public DefaultPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        undoButton = new ImageView(context);
        redoButton = new ImageView(context);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        undoButton.setImageResource(R.drawable.vfix_undo);
        redoButton.setImageResource(R.drawable.vfix_redo);
        undoButton.setContentDescription(context.getString(R.string.vfix_undo));
        redoButton.setContentDescription(context.getString(R.string.vfix_redo));
        e = new LinearLayout(context);
        addView(e);
        e.addView(undoButton);
        e.addView(redoButton);
        keyFrameButton = new ImageView(context);
        keyFrameButton.setVisibility(GONE);
        keyFrameButton.setContentDescription(context.getString(R.string.reset_add_framekey));
        e.addView(keyFrameButton);
    }

    /** Shows the key-frame button for a mode: one art to add, another to delete; HIDE hides it. */
    public final void a(Mode mode) {
        m = mode;
        keyFrameButton.setVisibility(mode == Mode.HIDE ? GONE : VISIBLE);
        keyFrameButton.setImageResource(mode == Mode.DELETE ? R.drawable.vkey_keyframe_delete : R.drawable.vkey_keyframe_add);
    }

    public static void b(DefaultPlayControlView view, int undoCount) {
        view.undoButton.setEnabled(undoCount > 0);
    }

    public static void d(DefaultPlayControlView view, int redoCount) {
        view.redoButton.setEnabled(redoCount > 0);
    }
}
