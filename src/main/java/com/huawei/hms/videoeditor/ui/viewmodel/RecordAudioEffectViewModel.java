package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The voice-effect recording panel's view model: it edits the timeline through the editor's view
 * model editorViewModel.
 */
public class RecordAudioEffectViewModel extends AndroidViewModel {
    public EditorViewModel editorViewModel;

    public RecordAudioEffectViewModel(@NonNull Application application) {
        super(application);
    }
}
