/*
 * Holds a title string and a description string as observable values of an application view model;
 * none of the code here sets either.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class TitleViewModel extends AndroidViewModel {

    public final MutableLiveData<String> descriptionText = new MutableLiveData<>();
    public final MutableLiveData<String> titleText = new MutableLiveData<>();

    public TitleViewModel(@NonNull Application application) {
        super(application);
    }

}
