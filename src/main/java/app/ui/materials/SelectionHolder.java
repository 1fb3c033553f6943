package app.ui.materials;

import com.huawei.hms.videoeditor.ui.viewmodel.Oa;

/**
 * Holds the shared view model together with the currently selected position.
 */
public final class SelectionHolder {
    public final Oa presenter;
    /**
     * Starts at -1, meaning no position is selected yet.
     */
    public int selectedPosition = -1;

    public SelectionHolder(Oa editorViewModel) {
        this.presenter = editorViewModel;
    }
}
