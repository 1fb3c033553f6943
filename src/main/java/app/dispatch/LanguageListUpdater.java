/*
 * Runnable that takes the two lists a synthesis callback received and applies them to the
 * callback's enclosing panel fragment when it runs.
 */
package app.dispatch;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores both lists on the fragment, then refreshes the language adapter only if the style popup
 * and its adapter are set.
 */
public final class LanguageListUpdater implements Runnable {

    public final List languageList;
    public final List voiceList;
    public final AudioTextToSpeechPanelFragment.SynthesisCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        AudioTextToSpeechPanelFragment.SynthesisCallback ttsCallback = this.callback;
        // this$0 is the AudioTextToSpeechPanelFragment that encloses the callback, and every
        // update below goes to it.
        AudioTextToSpeechPanelFragment fragment = ttsCallback.this$0;
        fragment.languageNames = languageList;
        fragment.languages = voiceList;
        if (fragment.stylePopup != null) {
            LanguageAdapter U = fragment.languageAdapter;
            if (U != null) {
                // Both adapter fields are assigned before initSelection() and
                // notifyDataSetChanged(), so those calls see the fragment's current language and
                // the new list.
                U.selectedLanguage = fragment.language;
                U.languages = languageList;
                U.initSelection();
                U.notifyDataSetChanged();
            }
        }
    }

    /**
     * The first list becomes languageNames and the adapter's data, and the second becomes the
     * fragment's languages. Both are kept by reference, not copied.
     */
    public LanguageListUpdater(AudioTextToSpeechPanelFragment.SynthesisCallback ttsCallback, ArrayList arrayList, ArrayList arrayList2) {
        this.callback = ttsCallback;
        this.languageList = arrayList;
        this.voiceList = arrayList2;
    }
}
