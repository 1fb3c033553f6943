/*
 * Implements the search screen's binding. The constructor maps six view slots, keeps the three
 * binding-tagged click views, clears their tags and marks everything dirty. setPage stores the
 * page, sets the page bit and asks for a rebind. executeBindings swaps out the dirty bits under
 * the lock and, when either bit is set, points the three click views at the current page, or
 * clears their handlers when the page is null.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.search.SearchFileActivity;

/** Binds page (BR 19): back, search and delete-history taps go to page.onBack/onSearch/onDeleteHistory. */
public class ActivitySearchFileBindingImpl extends ActivitySearchFileBinding {
    /**
     * Slots 4 and 5 are the search field and the history list; slots 0 to 3 hold the root and the
     * binding-tagged click views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.flow_list, 5);
    }

    private final View mboundView1;
    private final View mboundView2;
    private final View mboundView3;

    /** 0x1 page, 0x2 full rebind. */
    private long mDirtyFlags = -1;

    public ActivitySearchFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySearchFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[4],
                (com.fenvivik.clouddisktye.widget.flowlayout.FlowListView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This starts with only the full-rebind bit set, so the first pass sets the listeners,
        // which stay null until a page arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only BR.page, 19, is accepted; any other id returns false.
        if (variableId == 19) {
            setPage((SearchFileActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPage(@Nullable SearchFileActivity page) {
        this.mPage = page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the flags out under the lock lets a setPage that arrives mid-bind keep its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchFileActivity page = mPage;
        // The listeners here are set directly on the views, not through ViewClickBinder as in the
        // recycle bin binding.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(page == null ? null : page::onBack);
            this.mboundView2.setOnClickListener(page == null ? null : page::onSearch);
            this.mboundView3.setOnClickListener(page == null ? null : page::onDeleteHistory);
        }
    }
}
