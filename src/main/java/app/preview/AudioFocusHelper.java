/*
 * Keeps the audio manager, the focus request and one shared focus-change listener in static
 * fields, so abandonFocus can release what requestFocus set up. requestFocus must run first. It
 * stores the manager taken from the context and, on API 26 and above, builds a request that
 * carries the listener. abandonFocus then releases that request on API 26+, or the listener on
 * older versions.
 */
package app.preview;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import app.log.LogUtils;
import text.MessageFormatter;

public final class AudioFocusHelper {
    public static AudioManager audioManager;
    public static AudioFocusRequest focusRequest;
    public static final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public final void onAudioFocusChange(int focusChange) {
            // The listener only logs the four listed codes. Any other code throws
            // IllegalStateException on the thread that delivers the callback.
            if (focusChange == -3 || focusChange == -2 || focusChange == -1 || focusChange == 1) {
                LogUtils.logWarn("focusChange value is : " + focusChange);
                return;
            }
            throw new IllegalStateException(MessageFormatter.concat("Unexpected value: ", focusChange));
        }
    };

    /**
     * audioManager is null until requestFocus has run, so calling this first fails on either path.
     */
    public static void abandonFocus() {
        if (Build.VERSION.SDK_INT >= 26) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public static void requestFocus(Context context) {
        audioManager = (AudioManager) context.getSystemService("audio");
        AudioAttributes build = new AudioAttributes.Builder().setUsage(14).setContentType(2).build();
        if (Build.VERSION.SDK_INT >= 26) {
            focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(build).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(focusListener).build();
        }
    }
}
