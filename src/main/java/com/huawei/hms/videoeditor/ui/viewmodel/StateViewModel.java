/*
 * Holds a public EditorViewModel reference, stateHolder, for other components to set and read. The
 * constructor only passes the application to its superclass.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;

public class StateViewModel extends AndroidViewModel {

    public EditorViewModel stateHolder;

    public StateViewModel(@NonNull Application application) {
        super(application);
        new ArrayList<>();
    }

}
