package com.huawei.hms.videoeditor.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;

/**
 * The speed panel's bar, in tenths of the normal speed: each value a finger sets goes to the speed
 * listener; the touch's start and end go to the touch listener as on every panel bar.
 */
public class SpeedBar extends MySeekBar {
    /** Told the speed a finger sets, in tenths. */
    public interface OnSpeedChangedListener {
        void a(int speedFactor);
    }

    public OnSpeedChangedListener speedListener;

    public SpeedBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnProgressChangedListener(progress -> {
            if (speedListener != null) {
                speedListener.a(progress);
            }
        });
    }

    public void setOnSpeedChangedListener(OnSpeedChangedListener listener) {
        this.speedListener = listener;
    }
}
