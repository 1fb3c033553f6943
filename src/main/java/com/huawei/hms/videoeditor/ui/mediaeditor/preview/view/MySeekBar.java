package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The panels' seek bar: a finger's move hands the new progress to the progress listener (a_2), and
 * the touch's start and end go to the touch listener (c) as true and false, so a panel can show the
 * value while the finger is down and apply it when it lifts.
 */
public class MySeekBar extends AppCompatSeekBar {
    /** Told each progress the finger sets. */
    public interface a_2 {
        void a(int progress);
    }

    /** Told true when a finger goes down on the bar, false when it lifts. */
    public interface c {
        void a(boolean touching);
    }

    public a_2 progressListener;

    public c touchListener;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && progressListener != null) {
                    progressListener.a(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (touchListener != null) {
                    touchListener.a(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (touchListener != null) {
                    touchListener.a(false);
                }
            }
        });
    }

    public void setOnProgressChangedListener(a_2 listener) {
        this.progressListener = listener;
    }

    public void setcTouchListener(c listener) {
        this.touchListener = listener;
    }
}
