/*
 * Generated binding that keeps the dialog's two click listeners in step with its buttons. The
 * setters and invalidateAll record what changed as bits in mDirtyFlags under the object's lock,
 * then ask for a rebind. executeBindings later takes and clears those bits and pushes only the
 * listeners whose own bit, or the full-rebind bit, is set. The constructor maps the layout's views
 * into an array and clears their tags before the first full pass.
 */
package com.welsalia.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welsalia.common.R;

/** Binds onClickCancel (BR 13) and onClickConfirm (BR 15) to the dialog's two buttons. */
public class DialogAhzyAppCloseConfirmBindingImpl extends DialogAhzyAppCloseConfirmBinding {
    /**
     * Slot 3 of the bindings array is the ad container, found through its id; slots 1 and 2 are
     * the two buttons cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.at_native_ad_view, 3);
    }

    /** 0x1 onClickCancel, 0x2 onClickConfirm, 0x4 full rebind. */
    private long mDirtyFlags = -1;

    public DialogAhzyAppCloseConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root at slot 0 plus the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogAhzyAppCloseConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[3],
                (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.tvCloseCancel.setTag(null);
        this.tvCloseConfirm.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both listeners, even while they are still
        // null.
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
        // Ids other than 13 and 15 return false, so the caller knows this binding has no such
        // variable.
        if (variableId == 13) {
            setOnClickCancel((View.OnClickListener) variable);
        } else if (variableId == 15) {
            setOnClickConfirm((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOnClickCancel(@Nullable View.OnClickListener onClickCancel) {
        this.mOnClickCancel = onClickCancel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setOnClickConfirm(@Nullable View.OnClickListener onClickConfirm) {
        this.mOnClickConfirm = onClickConfirm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x5 is the cancel bit or the full-rebind bit. After invalidateAll the flags are
        // 0x4, so both checks pass; after setOnClickConfirm alone they are 0x2, so only the
        // confirm button is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvCloseCancel.setOnClickListener(mOnClickCancel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvCloseConfirm.setOnClickListener(mOnClickConfirm);
        }
    }
}
