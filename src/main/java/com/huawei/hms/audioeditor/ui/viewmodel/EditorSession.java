package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.ui.p.TimelineViewModel;

/**
 * The editor's timeline state as the track views see it.
 */
public class EditorSession extends TimelineViewModel {
    public EditorSession(@NonNull Application application) {
        super(application);
    }
}
