/*
 * Connects the recycle bin screen's layout to its page variable. The constructor maps 13 view
 * slots, clears their tags and marks everything dirty. setPage, or setVariable with id 19, stores
 * the page and asks for a rebind. executeBindings then takes the dirty bits and clears them under
 * the lock, and reattaches the six click handlers when either bit is set. A null page clears the
 * handlers.
 */
package com.fenvivik.clouddisktye.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.recycle.RecycleListActivity;

import bindingadapter.ViewClickBinder;

/**
 * Binds page (BR 19): back, cancel, clear, check-all, restore and delete taps go to the page's
 * onBack, onCancel, onClear, onCheckAllOrUncheck, onRestore and onDelete.
 */
public class ActivityRecycleListBindingImpl extends ActivityRecycleListBinding {
    /**
     * Maps views with ids to their slot in the bindings array. Slots 0 to 4 hold the root and the
     * four binding-tagged click views, which the constructor reads by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.img_cancel, 6);
        sViewsWithIds.put(R.id.img_check, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.ll_none_data, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.tv_check, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
    }

    private final View mboundView1;
    private final View mboundView2;
    private final View mboundView3;
    private final View mboundView4;

    /** 0x1 page, 0x2 full rebind. */
    private long mDirtyFlags = -1;

    public ActivityRecycleListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: slots 0 to 12, from the root through tv_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityRecycleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // The tags held the binding markers that mapBindings used to find these views, so they are
        // cleared once the views are assigned.
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // This sets the full-rebind bit, so the first executeBindings pass sets the handlers even
        // if setPage never runs; they stay null until a page arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x2 alone already makes
            // executeBindings redo every binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Before invalidateAll runs, the initial -1 has every bit set, so bindings count as
            // pending from construction on.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 19 is BR.page. Any other id returns false, which tells the caller this layout has no
        // such variable.
        if (variableId == 19) {
            setPage((RecycleListActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPage(@Nullable RecycleListActivity page) {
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
        // Reading and clearing the bits in one locked step means a setPage that arrives during
        // binding leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleListActivity page = mPage;
        // 0x3 covers both bits, so either a new page or a full rebind reattaches all six handlers.
        // For example, after invalidateAll, 0x2 & 0x3 = 2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each method reference is bound to the page object read above; with no page, each
            // view's handler is set to null.
            ViewClickBinder.setOnClickListener(this.imgBack, page == null ? null : page::onBack);
            ViewClickBinder.setOnClickListener(this.imgCancel, page == null ? null : page::onCancel);
            ViewClickBinder.setOnClickListener(this.mboundView1, page == null ? null : page::onClear);
            ViewClickBinder.setOnClickListener(this.mboundView2, page == null ? null : page::onCheckAllOrUncheck);
            ViewClickBinder.setOnClickListener(this.mboundView3, page == null ? null : page::onRestore);
            ViewClickBinder.setOnClickListener(this.mboundView4, page == null ? null : page::onDelete);
        }
    }
}
