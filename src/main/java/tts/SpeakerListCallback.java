/*
 * Handles the result of a speaker list request for one task and then resets audio output. On
 * result 0 it reads the controller's voice list and, if it is non-empty, pushes the language lists
 * and rebuilt speaker rows to the text-to-speech panel fragment on its UI thread; on result 1 it
 * reports an error to the listener. Whatever the result, it then sets the synthesis requester to
 * output format 0 at 16000 Hz and applies a matching PlayerSetting to the segment player.
 */
package tts;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;

import ai.dubbing.DubbingError;
import ai.dubbing.TtsController;
import app.audio4.AudioUtils;
import app.dispatch.LanguageListUpdater;
import app.tts2.SpeakerInfoStore;
import app.tts2.TtsSettings;
import dubbing.SynthesisListener;
import util.log.LogUtil;

import java.util.ArrayList;

public final class SpeakerListCallback implements SpeakerInfoStore.Listener {
    public final TtsEngineController controller;
    public final String taskId;

    public SpeakerListCallback(TtsEngineController ttsEngineController, String str) {
        this.controller = ttsEngineController;
        this.taskId = str;
    }

    @Override
    public final void onResult(int result) {
        TtsEngineController ttsEngineController = this.controller;
        if (result == 0) {
            int logLevel = LogUtil.logLevel;
            // The voice list is fetched for this task id; an empty list skips all UI updates.
            ArrayList speakers = ttsEngineController.getVoiceList(this.taskId);
            if (speakers.size() > 0) {
                TtsEngineController.SynthesisListener synthesisListener = ttsEngineController.synthesisListener;
                ArrayList<String> languages = ttsEngineController.getSpeakerList();
                ArrayList<String> languageNames = ttsEngineController.getToneList();
                // The listener chain is cast down to concrete types, so any other listener or
                // callback implementation throws ClassCastException here.
                SynthesisListener ttsListener = ((TtsController.TtsListener) synthesisListener).controller.listener;
                if (ttsListener != null) {
                    AudioTextToSpeechPanelFragment.SynthesisCallback callback = (AudioTextToSpeechPanelFragment.SynthesisCallback) ttsListener;
                    int size = languages.size();
                    AudioTextToSpeechPanelFragment fragment = callback.this$0;
                    if (size > 0) {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached to an activity.
                        fragment.requireActivity().runOnUiThread(new LanguageListUpdater(callback, languageNames, languages));
                    }
                    if (speakers.size() > 0) {
                        // The fragment's list is refilled and refreshed on the UI thread.
                        fragment.requireActivity().runOnUiThread(() -> {
                            fragment.speakerRows.clear();
                            fragment.speakerRows.addAll(AudioUtils.buildItems(fragment.speakerCode, speakers));
                            new androidx.core.widget.b(callback, 2).run();
                        });
                    }
                }
            }
        } else if (1 == result) {
            // Result codes other than 0 and 1 report nothing and fall through to the audio reset.
            int logLevel = LogUtil.logLevel;
            DubbingError dubbingError = new DubbingError(11398, "requestSpeakerList fail, begin to load sp or local data.", null);
            ((TtsController.TtsListener) ttsEngineController.synthesisListener).onError("", dubbingError);
        }
        // The requester's own audioConfig object is changed in place and then reapplied.
        TtsSettings settings = ttsEngineController.synthesisRequester.audioConfig;
        settings.outputFormat = 0;
        int logLevel = LogUtil.logLevel;
        settings.sampleRate = 16000;
        ttsEngineController.synthesisRequester.applyParams(settings);
        AudioPlayer audioPlayer = ttsEngineController.segmentSink;
        // The player is set to the same 16000 Hz rate as the requester so both ends agree.
        PlayerSetting playerSetting = new PlayerSetting();
        playerSetting.audioFormat = 2;
        playerSetting.sampleRateInHz = 16000;
        playerSetting.channelConfig = 4;
        playerSetting.playMode = 1;
        playerSetting.streamType = 3;
        audioPlayer.applyConfig(playerSetting);
    }
}
