/*
 * Copies each observed Boolean into the activity's C flag. When the value is true, it first
 * empties the activity's handler.
 */
package app.clips.listener;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

public final class HandlerResetObserver implements Observer {
    public final VideoClipsActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool.booleanValue()) {
            Handler handler = this.activity.v;
            if (handler != null) {
                // A null token removes every queued callback and message on this handler, not only
                // one kind.
                handler.removeCallbacksAndMessages(null);
            }
        }
        this.activity.C = bool.booleanValue();
    }

    public HandlerResetObserver(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
