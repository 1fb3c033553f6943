/*
 * Forwards each observed Long into the activity's m.a LiveData with postValue, so the value is
 * handed over asynchronously to the main thread.
 */
package app.clips.listener;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

public final class ProgressObserver implements Observer {
    public final VideoClipsActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Long l = (Long) obj;
        this.activity.m.a.postValue(l);
    }

    public ProgressObserver(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
