package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The preview's state: a, the play time (the editor's play callback posts it, ObserverSwitch 4
 * takes it on), and d, whether it fills the screen (the full-screen button posts true).
 */
public class ClipsPlayViewModel extends ViewModel {
    public final MutableLiveData<Long> a = new MutableLiveData<>();
    public final MutableLiveData<Boolean> d = new MutableLiveData<>();

    /** The play time is now time (after a seek, or a time that differs from the host's). */
    public final void b(long time) {
        a.postValue(time);
    }
}
