/*
 * Maps the rename dialog's six views from an inflated tree into the parent's fields and tracks a
 * single pending flag. The constructor ends with invalidateAll, which sets the flag and requests a
 * rebind. executeBindings clears the flag and binds nothing else, since the layout has no
 * expressions.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvivik.clouddisktye.R;

/** The views of dialog_rename_file by id; the layout binds no variables. */
public class DialogRenameFileBindingImpl extends DialogRenameFileBinding {
    /**
     * Slots follow the layout: the title is 1, the close icon 2, the name field 3, the separator
     * 4, the suffix field 5 and the confirm button 6. The root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.img_x, 2);
        sViewsWithIds.put(R.id.et_title, 3);
        sViewsWithIds.put(R.id.tv_point, 4);
        sViewsWithIds.put(R.id.et_suffix, 5);
        sViewsWithIds.put(R.id.tv_sure, 6);
    }

    /**
     * All bits are set, so the binding reads as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public DialogRenameFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root plus the six ids. The count must exceed the highest
        // slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogRenameFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants field-name order, so the first argument is slot 5 (et_suffix) and the
        // last is slot 1 (tv_title).
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[5],
                (android.widget.EditText) bindings[3],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the pass that clears the mark.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Claims every id without storing anything, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this reset, hasPendingBindings returns false until invalidateAll is called
            // again.
            mDirtyFlags = 0;
        }
    }
}
