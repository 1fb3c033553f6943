/*
 * Concrete binding for the test tab layout. The public constructor has mapBindings fill a
 * three-slot array, where sViewsWithIds puts the tab bar in slot 1 and the pager in slot 2, and
 * the private constructor passes those slots to the base class. invalidateAll sets the full-rebind
 * bit 0x4 and requests a rebind. executeBindings only clears the flags and touches no view.
 * setVariable routes ids 19 and 26 to setters that store the value without marking anything dirty.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.test_tab.TestTabFragment;
import com.fenvivik.clouddisktye.module.test_tab.TestTabViewModel;

/** Holds page (BR 19) and viewModel (BR 26); no view of the layout reads them. */
public class FragmentTestTabBindingImpl extends FragmentTestTabBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers index the array that mapBindings fills, and the private constructor
        // casts slot 1 to TabLayout and slot 2 to ViewPager, so changing one side means changing
        // the other.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    /**
     * Starting at -1, with every bit set, makes hasPendingBindings report true until the
     * constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentTestTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentTestTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.tabs.TabLayout) bindings[1],
                (androidx.viewpager.widget.ViewPager) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Any other id returns false, so the caller learns that the variable does not belong to
        // this layout.
        if (variableId == 19) {
            setPage((TestTabFragment) variable);
        } else if (variableId == 26) {
            setViewModel((TestTabViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable TestTabFragment page) {
        this.mPage = page;
    }

    @Override
    public void setViewModel(@Nullable TestTabViewModel viewModel) {
        this.mViewModel = viewModel;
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
