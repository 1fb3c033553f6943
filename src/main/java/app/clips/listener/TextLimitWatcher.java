/*
 * Mirrors an edit field's text into the activity's p model after each change. While the text is
 * being edited, it warns when the text grows past a length limit.
 */
package app.clips.listener;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import messaging.ToastUtils;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import java.util.Locale;

public final class TextLimitWatcher implements TextWatcher {
    public final VideoClipsActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text also posts true to inputEmpty. The same string always goes to both inputText
        // and wordText.
        if (TextUtils.isEmpty(editable) || editable.length() == 0) {
            // Nothing here ever posts false, so a non-empty text leaves inputEmpty at whatever
            // value it last held.
            this.activity.p.inputEmpty.postValue(true);
        }
        this.activity.p.z.postValue(editable.toString());
        this.activity.p.wordText.postValue(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    @SuppressLint({"StringFormatMatches"})
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The check runs on every change, so with 51 or more characters each further edit shows
        // the toast again; the text itself is not cut back.
        if (charSequence.length() > 50) {
            // The limit of 50 is formatted into the most_text string with Locale.ROOT, so the
            // digits come out as plain ASCII regardless of the device locale.
            ToastUtils.makeText(this.activity, String.format(Locale.ROOT, this.activity.getResources().getString(R.string.most_text), new Object[]{50}));
            ToastUtils.show();
        }
    }

    public TextLimitWatcher(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
