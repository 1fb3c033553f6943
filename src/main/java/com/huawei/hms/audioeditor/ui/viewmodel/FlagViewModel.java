/*
 * Holds one observable Boolean that starts as FALSE, set in the constructor so the first observer
 * receives a non-null value.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class FlagViewModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public FlagViewModel(@NonNull Application application) {
        super(application);
        this.flag.setValue(Boolean.FALSE);
    }
}
