/*
 * Finds the four views of fragment_middle_page by id and passes them to the parent class. No data
 * is bound, so mDirtyFlags only records whether a rebind is pending: invalidateAll sets it to 0x1
 * and executeBindings clears it.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvivik.clouddisktye.R;

/** The views of fragment_middle_page by id; the layout binds no variables. */
public class FragmentMiddlePageBindingImpl extends FragmentMiddlePageBinding {
    /**
     * Slots 1 to 4 are keyed by view id. Slot 0 is the root, so mapBindings below needs an array
     * of 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_add, 1);
        sViewsWithIds.put(R.id.recycler_view_horizontal, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.ll_none_data, 4);
    }

    private long mDirtyFlags = -1;

    public FragmentMiddlePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMiddlePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameters, not slot numbers: img_add (1),
        // ll_none_data (4), recycler_view (3), then recycler_view_horizontal (2).
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.view.View) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because the constructor
            // calls invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
