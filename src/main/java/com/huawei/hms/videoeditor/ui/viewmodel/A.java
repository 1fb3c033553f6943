package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The voice-effect recording panel's view model: it edits the timeline through the editor's view
 * model a.
 */
public class A extends AndroidViewModel {
    public EditorViewModel a;

    public A(@NonNull Application application) {
        super(application);
    }
}
