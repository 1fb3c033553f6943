/*
 * Forwards the editing activity's callback to the text template panel fragment held since
 * construction, which handles it in handleActivityCallback.
 */
package texttemplate;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;

public final class TextTemplatePanelCallback implements VideoClipsActivity.Callback {
    public final TextTemplatePanelFragment fragment;

    public TextTemplatePanelCallback(TextTemplatePanelFragment textTemplatePanelFragment) {
        this.fragment = textTemplatePanelFragment;
    }

    @Override
    public final void onCallback() {
        int marker = TextTemplatePanelFragment.INIT_MARKER;
        this.fragment.handleActivityCallback();
    }
}
