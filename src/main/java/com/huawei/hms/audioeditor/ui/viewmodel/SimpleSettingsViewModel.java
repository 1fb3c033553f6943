/*
 * Holds an editor session reference and two integers for other code to read and write; it has no
 * logic of its own.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class SimpleSettingsViewModel extends AndroidViewModel {

    public EditorSession editor;

    public int valueA;

    public int valueB;

    public SimpleSettingsViewModel(@NonNull Application application) {
        super(application);
    }
}
