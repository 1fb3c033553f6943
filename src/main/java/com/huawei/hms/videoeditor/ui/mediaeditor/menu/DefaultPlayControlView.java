package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hms.videoeditor.ui.R;
import com.welsalia.common.module.base.ClickHandler;

/**
 * The bar under the video preview with the undo and redo buttons, each enabled while its stack
 * holds a step, the key-frame button of the selected item and the full-screen button.
 */
public class DefaultPlayControlView extends LinearLayout {
    /** What the bar shows for the selected asset's key frame: add one, delete it, or nothing. */
    public enum b {
        ADD, DELETE, HIDE
    }

    /** Undo. */
    public final ImageView h;

    /** Redo. */
    public final ImageView i;

    /** Adds a key frame at the play position or deletes the marked one, as the mode says. */
    public final ImageView d_3;

    /** What the key-frame button does now. */
    public b m = b.HIDE;

    /** The preview the key-frame button reaches its view model through (a VideoClipsPlayFragment.h). */
    public Object k;

    /** The preview the full-screen button switches (a VideoClipsPlayFragment.f). */
    public Object j;

    public static int q;

    /** The buttons, hidden together by PlayControlVisibilityTask. */
    public final LinearLayout e;

    public DefaultPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        h = new ImageView(context);
        i = new ImageView(context);
        h.setEnabled(false);
        i.setEnabled(false);
        h.setImageResource(R.drawable.vfix_undo);
        i.setImageResource(R.drawable.vfix_redo);
        h.setContentDescription(context.getString(R.string.vfix_undo));
        i.setContentDescription(context.getString(R.string.vfix_redo));
        e = new LinearLayout(context);
        addView(e);
        e.addView(h);
        e.addView(i);
        d_3 = new ImageView(context);
        d_3.setVisibility(GONE);
        d_3.setContentDescription(context.getString(R.string.reset_add_framekey));
        e.addView(d_3);
        ImageView fullScreen = new ImageView(context);
        fullScreen.setImageResource(R.drawable.m1_full_screen);
        fullScreen.setContentDescription(context.getString(R.string.m1_full_screen));
        fullScreen.setOnClickListener(new ClickHandler(this, 10));
        addView(fullScreen);
    }

    /** Shows the key-frame button for a mode: one art to add, another to delete; HIDE hides it. */
    public final void a(b mode) {
        m = mode;
        d_3.setVisibility(mode == b.HIDE ? GONE : VISIBLE);
        d_3.setImageResource(mode == b.DELETE ? R.drawable.vkey_keyframe_delete : R.drawable.vkey_keyframe_add);
    }

    public static void b(DefaultPlayControlView view, int undoCount) {
        view.h.setEnabled(undoCount > 0);
    }

    public static void d(DefaultPlayControlView view, int redoCount) {
        view.i.setEnabled(redoCount > 0);
    }
}
