package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The preview's state: d, whether it fills the screen (the full-screen button posts true).
 */
public class ClipsPlayViewModel extends ViewModel {
    public final MutableLiveData<Boolean> d = new MutableLiveData<>();
}
