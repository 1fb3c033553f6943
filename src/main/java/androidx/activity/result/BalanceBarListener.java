package androidx.activity.result;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;

/**
 * A merged seek bar listener, made for a page's object (target) and one of its bars (kind). Kind 4:
 * the balance panel's 31 Hz bar (its level 1; moving a bar switches to the custom preset).
 */
public final class BalanceBarListener implements AudioVerticalSeekBar.a_2 {
    public final Object target;
    public final int kind;

    public BalanceBarListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void a(int progress) {
        if (kind == 4) {
            AudioBalancePanelFragment fragment = (AudioBalancePanelFragment) target;
            fragment.K();
            fragment.presetViewModel.level1 = progress;
        }
    }
}
