package app.editor.observer;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipController;

public final class EditorReadyObserver implements Observer {

    public final AudioClipController controller;

    public EditorReadyObserver(AudioClipController audioClipController) {
        this.controller = audioClipController;
    }

    @Override
    public final void onChanged(Object obj) {
        HuaweiAudioEditor huaweiAudioEditor = (HuaweiAudioEditor) obj;
        AudioClipController audioClipController = this.controller;
        // editor is assigned before i(controller), so the controller already holds the editor
        // when it is handed to it. A null value throws at i.
        audioClipController.editor = huaweiAudioEditor;
        huaweiAudioEditor.i(audioClipController);
    }
}
