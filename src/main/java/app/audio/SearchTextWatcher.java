/*
 * Ties the visibility of the activity's f view to the search box content: after each edit f is
 * shown when the text is non-empty and hidden with GONE when it is empty. The before-change and
 * on-change hooks are left empty, so only the text after the edit decides.
 */
package app.audio;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.StringUtils;

import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioPickActivity;

/**
 * 音频选择—输入框
 */
public final class SearchTextWatcher implements TextWatcher {
    public final AudioPickActivity activity;

    public SearchTextWatcher(final AudioPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.f.setVisibility(StringUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }
}
