/*
 * Base class for keyframes placed at startTime, with static helpers that linearly interpolate
 * long, int and float values between two times. Subclasses supply interpolate, while writeTo and
 * copyFrom move the shared start time into KeyFrameData or copy it from another keyframe.
 */
package com.huawei.hms.videoeditor.sdk.keyframe;

import data.KeyFrameData;

/**
 * keyFrame
 */
public abstract class HVEKeyFrame implements Cloneable {
    /**
     * interpolation mode
     */
    public enum InterpolationMode {
        MANUAL,
        AUTO
    }

    public long startTime;

    public HVEKeyFrame(long startTime) {
        this.startTime = startTime;
    }

    public static long update(long currentTime, long startTime, long endTime, long startValue, long endValue) {
        // Equal start and end times would divide by zero, so the start value is returned instead.
        if (startTime == endTime) {
            return startValue;
        }
        // Integer division truncates: at time 50 between times 0 and 100, values 10 to 30 give
        // 50*20/100+10 = 20.
        return (currentTime - startTime) * (endValue - startValue) / (endTime - startTime) + startValue;
    }

    public static int update(long currentTime, long startTime, long endTime, int startValue, int endValue) {
        if (startTime == endTime) {
            return startValue;
        }
        return (int) ((currentTime - startTime) * (endValue - startValue) / (endTime - startTime) + startValue);
    }

    public static float update(long currentTime, long startTime, long endTime, float startValue, float endValue) {
        if (startTime == endTime) {
            return startValue;
        }
        // The product is formed in float and only then widened to double for the division.
        return (float) (((double) ((endValue - startValue) * (currentTime - startTime))) / (double) (endTime - startTime) + startValue);
    }

    public void writeTo(KeyFrameData keyFrame) {
        keyFrame.type = -1;
        keyFrame.timestamp = this.startTime;
    }

    public abstract void interpolate(HVEKeyFrame start, HVEKeyFrame end);

    public void copyFrom(HVEKeyFrame hVEKeyFrame) {
        this.startTime = hVEKeyFrame.startTime;
    }

}
