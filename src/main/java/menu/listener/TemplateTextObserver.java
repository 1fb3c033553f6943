/*
 * Observer that writes posted text into the selected word of a normal text template, then moves
 * the editor to the play position and refreshes the preview. Nothing changes unless all of these
 * hold: a timeline exists, the selected asset is an HVEWordAsset of type NORMAL_TEMPLATE,
 * templateWordIndex falls inside the word list, and the text is non-empty.
 */
package menu.listener;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.Collections;
import java.util.List;

public final class TemplateTextObserver implements Observer {
    public final MenuFragment fragment;

    public TemplateTextObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        this.fragment.p.getClass();
        if (EditorViewModel.getTimeLine() != null) {
            HVEAsset findSelectedAsset = this.fragment.p.h();
            if (findSelectedAsset instanceof HVEWordAsset) {
                HVEWordAsset hVEWordAsset = (HVEWordAsset) findSelectedAsset;
                if (hVEWordAsset.P == HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE) {
                    int size = this.fragment.p.templateWordIndex;
                    // A negative index skips the update.
                    if (size >= 0) {
                        List<String> list = hVEWordAsset.O;
                        // A null word list counts as empty, so every index fails the bound check.
                        if (list == null) {
                            list = Collections.emptyList();
                        }
                        // For example, with 3 words index 2 is written and index 3 is ignored.
                        // Null or empty text is ignored as well.
                        if (size < list.size() && str != null && str.length() != 0) {
                            // The index is read from p again here rather than from the local copy.
                            hVEWordAsset.T0(this.fragment.p.templateWordIndex, str);
                            this.fragment.p.getClass();
                            HuaweiVideoEditor editor = EditorViewModel.getEditor();
                            this.fragment.p.getClass();
                            // t() receives the play position only after the text is stored, and the
                            // preview is refreshed last.
                            editor.t(EditorViewModel.getTimeLine().c_3);
                            this.fragment.p.X();
                        }
                    }
                }
            }
        }
    }
}
