package com.huawei.hms.audioeditor.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Recorder state shared by the host's panels: true while recording.
 */
public class RecordingViewModel extends ViewModel {
    public final MutableLiveData<Boolean> recording = new MutableLiveData<>(false);
}
