package app.editor.observer;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public final class EditorReadyObserver implements Observer {

    public final com.huawei.hms.audioeditor.ui.editor.clip.b controller;

    public EditorReadyObserver(com.huawei.hms.audioeditor.ui.editor.clip.b audioClipController) {
        this.controller = audioClipController;
    }

    @Override
    public final void onChanged(Object obj) {
        HuaweiAudioEditor huaweiAudioEditor = (HuaweiAudioEditor) obj;
        com.huawei.hms.audioeditor.ui.editor.clip.b audioClipController = this.controller;
        // f_3 is assigned before i(controller), so the controller already holds the editor when it
        // is handed to it. A null value throws at i.
        audioClipController.f_3 = huaweiAudioEditor;
        huaweiAudioEditor.i(audioClipController);
    }
}
