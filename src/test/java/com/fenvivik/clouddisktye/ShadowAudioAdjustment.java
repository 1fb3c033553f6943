package com.fenvivik.clouddisktye;

import com.huawei.hms.audioeditor.sdk.engine.audio.AudioAdjustment;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSpeedParameters;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The audio editor SDK's native speed library (libAudioAdjustmentJniDiffVideo), which a device has
 * and the JVM can't load (robolectric.properties): a plain stand-in that plays 16-bit stereo PCM at
 * the asked speed by taking the sample frame at each speed step.
 */
@Implements(AudioAdjustment.class)
public class ShadowAudioAdjustment {
    @RealObject
    private AudioAdjustment real;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long generateHandle(AudioSpeedParameters parameters) {
        return 1;
    }

    @Implementation
    protected int closeHandle(long handle) {
        return 0;
    }

    @Implementation
    protected int ajustAudio(long handle, short[] samples, int count, short[] output) {
        float speed = real.speedParameters.speedParameter;
        int frames = Math.min((int) (count / 2 / speed), output.length / 2);
        for (int i = 0; i < frames; i++) {
            int from = Math.min((int) (i * speed), count / 2 - 1) * 2;
            output[2 * i] = samples[from];
            output[2 * i + 1] = samples[from + 1];
        }
        return frames * 2;
    }
}
