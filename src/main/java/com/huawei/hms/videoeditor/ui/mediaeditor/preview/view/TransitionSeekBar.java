package com.huawei.hms.videoeditor.ui.mediaeditor.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The transition panel's duration bar: each progress a finger sets goes to the progress listener
 * (a_2), and the finger's lift to the release listener (b), which applies the duration.
 */
public class TransitionSeekBar extends AppCompatSeekBar {
    /** Told each progress the finger sets. */
    public interface a_2 {
        void a(int progress);
    }

    /** Told when the finger lifts. */
    public interface b {
        void a();
    }

    public a_2 progressListener;

    public b releaseListener;

    /** The duration label over the bar; the written bar draws none, so it stays empty. */
    public String text = "";

    public TransitionSeekBar(Context context, AttributeSet attrs) {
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
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (releaseListener != null) {
                    releaseListener.a();
                }
            }
        });
    }

    public void setSeekBarProgress(int progress) {
        setProgress(progress);
    }

    public String getText() {
        return text;
    }

    public void setOnProgressChangedListener(a_2 listener) {
        this.progressListener = listener;
    }

    public void setbTouchListener(b listener) {
        this.releaseListener = listener;
    }
}
