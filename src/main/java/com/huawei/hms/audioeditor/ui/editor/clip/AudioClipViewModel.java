package com.huawei.hms.audioeditor.ui.editor.clip;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/**
 * Playback state of the audio clip screen
 *
 */
public class AudioClipViewModel extends AndroidViewModel {

    /**
     * editorData
     */
    public final MutableLiveData<HuaweiAudioEditor> editorData = new MutableLiveData<>();

    /**
     * c: the end of the play range (the controller's c)
     */
    public final MutableLiveData<Long> c = new MutableLiveData<>();

    /**
     * b: the play position
     */
    public final MutableLiveData<Long> b = new MutableLiveData<>();

    /**
     * playingData
     */
    public final MutableLiveData<Boolean> playingData = new MutableLiveData<>();

    /**
     * replayData
     */
    public final MutableLiveData<Boolean> replayData = new MutableLiveData<>();

    public AudioClipViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * postValue may be called from any thread. Several posts before the main thread runs deliver
     * only the last value.
     */
    public final void postPlaying(Boolean playing) {
        playingData.postValue(playing);
    }
}
