/*
 * Pairs an EditorViewModel with a mutable selected position, which starts at -1 until something
 * sets it.
 */
package app.ui.materials;

import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

public final class SelectionHolder {
    public final EditorViewModel presenter;
    public int selectedPosition = -1;

    public SelectionHolder(EditorViewModel editorViewModel) {
        this.presenter = editorViewModel;
    }
}
