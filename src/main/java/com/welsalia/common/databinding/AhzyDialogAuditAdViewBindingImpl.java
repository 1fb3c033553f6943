package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.Glide;

/** Binds url (BR 25) to the picture, onClickJump (BR 17) to it and onClickClose (BR 14) to the close button. */
public class AhzyDialogAuditAdViewBindingImpl extends AhzyDialogAuditAdViewBinding {

    /** 0x1 url, 0x2 onClickClose, 0x4 onClickJump, 0x8 full rebind. */
    private long mDirtyFlags = -1;

    public AhzyDialogAuditAdViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AhzyDialogAuditAdViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.ivAuditAd.setTag(null);
        this.ivAuditAdClose.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (variableId == 25) {
            setUrl((String) variable);
        } else if (variableId == 14) {
            setOnClickClose((View.OnClickListener) variable);
        } else if (variableId == 17) {
            setOnClickJump((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUrl(@Nullable String url) {
        this.mUrl = url;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setOnClickClose(@Nullable View.OnClickListener onClickClose) {
        this.mOnClickClose = onClickClose;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setOnClickJump(@Nullable View.OnClickListener onClickJump) {
        this.mOnClickJump = onClickJump;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x9L) != 0 && mUrl != null) {
            Glide.with(this.ivAuditAd).load(mUrl).into(this.ivAuditAd);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivAuditAdClose.setOnClickListener(mOnClickClose);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivAuditAd.setOnClickListener(mOnClickJump);
        }
    }
}
