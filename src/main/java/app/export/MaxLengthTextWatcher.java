/*
 * Caps the export name field at 127 characters. beforeTextChanged records the text and the change
 * position while the field is at the limit. afterTextChanged puts that saved state back and shows
 * a toast once an edit pushes the length past 127.
 */
package app.export;

import com.huawei.hms.audioeditor.ui.R;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import java.util.Locale;

import android.widget.Toast;

import messaging.ToastUtils;

public final class MaxLengthTextWatcher implements TextWatcher {
    public final AudioExportActivity activity;


    public MaxLengthTextWatcher(AudioExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Example: 127 characters with an insertion at position 40 gives 128, so the saved
        // 127-character text comes back with the caret at 40. setText runs this watcher again, but
        // the restored length of 127 does not pass the check.
        if (editable.toString().length() > 127) {
            activity.nameText.setText(activity.savedName);
            Selection.setSelection(activity.nameText.getText(), activity.savedCaret);
            int maxLength = 127;
            Toast snack = ToastUtils.makeText(activity,
                    String.format(
                            Locale.getDefault(),
                            activity.getResources().getString(R.string.export_name_max_length),
                            Integer.valueOf(maxLength)));
            snack.show();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Saving only at exactly 127 captures the one length from which a single added character
        // crosses the limit.
        if (charSequence.toString().length() == 127) {
            activity.savedName = charSequence.toString();
            activity.savedCaret = i;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
