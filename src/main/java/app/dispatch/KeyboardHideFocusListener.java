/*
 * Hides the soft keyboard when the watched view loses focus, using the input method service from
 * the fragment's context. Gaining focus does nothing.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;

public final class KeyboardHideFocusListener implements View.OnFocusChangeListener {
    public final AudioTextToSpeechPanelFragment fragment;

    public KeyboardHideFocusListener(AudioTextToSpeechPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) fragment.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token of the view that lost focus names the window to hide input for.
            // HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
