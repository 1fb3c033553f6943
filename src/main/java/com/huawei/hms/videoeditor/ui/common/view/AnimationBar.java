package com.huawei.hms.videoeditor.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * An animation's duration bar, in tenths of a second from 0.1 s up to the clip's length, with the
 * duration written beside it; the touch's start and end go to the touch listener.
 */
public class AnimationBar extends LinearLayout {
    /** Told true when a finger goes down on the bar, false when it lifts. */
    public interface TouchListener {
        void a(boolean touching);
    }

    public final SeekBar seekBar;

    public final TextView label;

    public TouchListener touchListener;

    public AnimationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        label = new TextView(context);
        label.setTextColor(0xFFFFFFFF);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        addView(label);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                label.setText(getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (touchListener != null) {
                    touchListener.a(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (touchListener != null) {
                    touchListener.a(false);
                }
            }
        });
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    /** The longest duration the bar gives, in ms. */
    public final void setMaxDuration(long duration) {
        seekBar.setMax((int) Math.max(0L, duration / 100L - 1L));
    }

    public final void setDuration(long duration) {
        seekBar.setProgress((int) (duration / 100L - 1L));
        label.setText(getProgress());
    }

    /** The duration in ms. */
    public final long getDuration() {
        return (seekBar.getProgress() + 1L) * 100L;
    }

    /** The duration as it is written, in seconds ("0.5s"). */
    public final String getProgress() {
        return (seekBar.getProgress() + 1) / 10.0F + "s";
    }
}
