/*
 * Edit text whose paste action first rewrites the system clipboard to the plain text of its
 * current clip, then lets the normal paste run, so only unstyled text is inserted.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class AudioEditText extends AppCompatEditText {
    public AudioEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // The clipboard change stays after the paste, so later pastes anywhere get the plain
        // version too; every other menu action passes through unchanged.
        if (id == android.R.id.paste) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            if (cm != null) {
                // Replace the clip with its plain text so no formatting gets pasted
                cm.setText(cm.getText().toString());
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
