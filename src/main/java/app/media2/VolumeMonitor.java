package app.media2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;

// This class monitors audio volume changes and provides callbacks.
public final class VolumeMonitor {

    // Static instance of VolumeMonitor.
    public static VolumeMonitor instance;

    // Audio manager for reading the audio volume.
    public final AudioManager audioManager;

    // Interface for volume change callbacks.
    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

    // Volume listener.
    public VolumeListener listener;

    // Context given at construction.
    public final Context context;

    // Receiver for volume change broadcasts.
    public VolumeReceiver receiver;

    // Constructor.
    public VolumeMonitor(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // Gets or creates the singleton instance.
    public static VolumeMonitor getInstance(Context context) {
        // Locking on the class stops two first callers from each creating an instance. Only the
        // first call's context is kept; contexts passed on later calls are ignored.
        synchronized (VolumeMonitor.class) {
            if (instance == null) {
                instance = new VolumeMonitor(context);
            }
        }
        return instance;
    }

    // Broadcast receiver to detect volume changes.
    public static final class VolumeReceiver extends BroadcastReceiver {
        // Weak reference to prevent memory leaks.
        public final WeakReference<VolumeMonitor> ownerRef;
    
        // Constructor.
        public VolumeReceiver(VolumeMonitor owner) {
            // The monitor is held weakly, so a registered receiver does not keep it reachable.
            // Once it is collected, broadcasts are dropped.
            ownerRef = new WeakReference<>(owner);
        }
    
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check for valid intent and volume change action.
            SafeIntent safeIntent;
            // Only music-stream volume changes pass. A missing stream-type extra reads as -1,
            // which never matches.
            boolean isVolumeChangedAction = (intent != null)
                    && (safeIntent = new SafeIntent(intent)).getAction() != null
                    && safeIntent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")
                    && safeIntent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC;
    
            // Handle volume change for music stream.
            if (isVolumeChangedAction) {
                // Ensure all required components are available.
                VolumeMonitor owner = ownerRef == null ? null : ownerRef.get();
                if (owner == null) {
                    return;
                }
                VolumeListener listener = owner.listener;
                if (listener == null) {
                    return;
                }
                // The level is read from AudioManager at callback time, not from the intent
                // extras.
                listener.onVolumeChanged(owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }
}
