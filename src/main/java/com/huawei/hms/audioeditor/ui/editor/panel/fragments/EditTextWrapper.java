package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An input box with the listeners that the panel registers on it.
 */
public final class EditTextWrapper {
    public final EditText editText;
    public final List<Listener> listeners = new ArrayList<>();

    public EditTextWrapper(EditText editText) {
        this.editText = editText;
    }

    public interface Listener {
    }
}
