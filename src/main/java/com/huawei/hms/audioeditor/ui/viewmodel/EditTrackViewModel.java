package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The editor's timeline state shared by the host and its panels; one instance per host activity.
 */
public class EditTrackViewModel extends EditorSession {
    public EditTrackViewModel(@NonNull Application application) {
        super(application);
    }
}
