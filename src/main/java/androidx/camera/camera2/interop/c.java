package androidx.camera.camera2.interop;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.fenvivik.clouddisktye.module.search.SearchResultViewModel;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;

/**
 * A merged progress listener, made for a page's model (target) and one of its transfers (kind). Kind
 * 7: the search results' download posts its percent done and that it is running. Kind 1: the balance
 * panel's 62 Hz bar (its level 2; moving a bar switches to the custom preset).
 */
public final class c implements OSSProgressCallback<GetObjectRequest>, AudioVerticalSeekBar.a_2 {
    public final Object target;
    public final int kind;

    public c(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
        if (kind == 7) {
            SearchResultViewModel model = (SearchResultViewModel) target;
            model.getDownloadPercentState().postValue((int) (currentSize * 100 / totalSize));
            model.getDownloadProgressState().postValue(true);
        }
    }

    @Override
    public void a(int progress) {
        if (kind == 1) {
            AudioBalancePanelFragment fragment = (AudioBalancePanelFragment) target;
            fragment.K();
            fragment.presetViewModel.level2 = progress;
        }
    }
}
