/*
 * Builds the clip screen's play bar from a layout: play, replay, step-forward, step-back and two
 * undo buttons around a time text. It holds the state the controller and listeners share: the
 * playing and replay flags, the shown currentTime, the handlers and repeating tasks of held step
 * buttons, and the callback they cast to PlayControlListener. The step buttons act only while
 * seekEnabled is true, and viewModel must be set before they are pressed, since each of their
 * touches calls dispatchAction.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.base.arch.UndoRedoClickListener;
import com.welsalia.base.arch.DismissClickListener;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.p.TimelineViewModel;

import app.ui.materials.DebouncedClickListener;
import util.TimeFormatter;

/**
 * Related to audio clipping
 *
 */
public class DefaultPlayControlView extends RelativeLayout {

    public static final int DEFAULT_STATE = 0;

    /**
     * playingState
     */
    public final MutableLiveData<Boolean> playingState = new MutableLiveData<>();

    /**
     * playButton
     */
    public final ImageView playButton;

    /**
     * replayButton
     */
    public final ImageView replayButton;

    /**
     * timeText
     */
    public final TextView timeText;

    /**
     * time handler of the rewind button
     */
    public Handler backwardHandler;

    /**
     * time handler of the forward button
     */
    public Handler forwardHandler;

    /**
     * viewModel
     */
    public TimelineViewModel viewModel;

    /**
     * timeTask
     */
    public Runnable reverseTask;

    /**
     * time task
     */
    public Runnable forwardTask;

    /**
     * callback
     */
    public PlayControlCallback callback;

    /**
     * playing
     */
    public boolean playing = false;

    /**
     * replaySelected
     */
    public boolean replaySelected = false;

    /**
     * seekEnabled
     */
    public boolean seekEnabled = false;

    /**
     * Time currently shown in the time text
     */
    public long currentTime = 0;

    public DefaultPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Attaching to this layout makes the inflated views its children.
        final View root = LayoutInflater.from(context).inflate(R.layout.audio_default_play_control_view_layout, this, true);
        playButton = root.findViewById(R.id.iv_play);
        replayButton = root.findViewById(R.id.iv_replay);

        ImageView btnUp = root.findViewById(R.id.iv_add_time);
        ImageView btnDown = root.findViewById(R.id.iv_reduce_time);
        ImageView btnUndoLeft = root.findViewById(R.id.iv_undo_left);
        ImageView btnUndoRight = root.findViewById(R.id.iv_right_undo);

        timeText = root.findViewById(R.id.tv_show_time);
        // Shows time 0 until the first seek updates currentTime and this text.
        timeText.setText(TimeFormatter.format(0L, true));

        playButton.setOnClickListener(new DismissClickListener(this, 2));

        replayButton.setOnClickListener(new com.welsalia.kjzl.lib_password_book.moudle.page.ClickActionListener(this, 1));

        btnUp.setOnClickListener(new com.welsalia.common.widget.DialogDismissListener(this, 2));

        btnDown.setOnClickListener(new com.welsalia.common.module.mine.shortcut.StepBackClickListener(this, 3));

        // Both touch listeners return false from onTouch, so the click listeners on the same
        // buttons still receive their clicks.
        btnUp.setOnTouchListener(new ForwardTouchListener(this));

        btnDown.setOnTouchListener(new RewindTouchListener(this));

        // One listener, wrapped with a 2000 ms argument, serves both undo buttons.
        OnClickListener onClickListener = new DebouncedClickListener(new UndoRedoClickListener(this, 2), 2000L);

        btnUndoLeft.setOnClickListener(onClickListener);

        btnUndoRight.setOnClickListener(onClickListener);

    }


    public final void dispatchAction() {
        // Throws if viewModel is still null; AudioClipController assigns it in its constructor.
        viewModel.setItemIndex(1);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns true whatever the superclass does, so touches on the bar's background are
        // consumed here and not passed to views behind it.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Operation View callback
     */
    public interface PlayControlCallback {
    }

}
