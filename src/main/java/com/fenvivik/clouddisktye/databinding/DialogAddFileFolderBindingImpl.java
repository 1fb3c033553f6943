/*
 * Wraps an inflated dialog_add_file_folder view tree and hands its four row layouts to the parent
 * binding's fields. The constructor maps the views into slots, stores the binding on the root,
 * then invalidates. The pending flag that invalidation sets is cleared when the library runs
 * executeBindings, which has nothing else to do because the layout binds no expressions.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvivik.clouddisktye.R;

/** The views of dialog_add_file_folder by id; the layout binds no variables. */
public class DialogAddFileFolderBindingImpl extends DialogAddFileFolderBinding {
    /**
     * Maps each row's view id to its slot in the array that mapBindings fills. Slot 0 is the root,
     * so the rows take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_img, 1);
        sViewsWithIds.put(R.id.ll_video, 2);
        sViewsWithIds.put(R.id.ll_word, 3);
        sViewsWithIds.put(R.id.ll_make_dir, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from the moment this field is
     * initialised. invalidateAll then narrows it to the single bit in use.
     */
    private long mDirtyFlags = -1;

    public DialogAddFileFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots: the root plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogAddFileFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in field-name order, not table order, so the second argument
        // is slot 4 (ll_make_dir) and the third is slot 2 (ll_video).
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings stays true until the library runs
        // executeBindings.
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
        // Reports every variable id as handled but stores nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the instance lock is the whole pass. After it,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
