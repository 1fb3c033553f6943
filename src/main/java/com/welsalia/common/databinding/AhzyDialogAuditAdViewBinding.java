package com.welsalia.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views of R.layout.ahzy_dialog_audit_ad_view (the audit ad: a picture and a close button)
 * and its variables: the picture's URL, the close and the jump clicks.
 */
public abstract class AhzyDialogAuditAdViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAuditAd;

    @NonNull
    public final TextView ivAuditAdClose;

    @Bindable
    protected String mUrl;

    @Bindable
    protected View.OnClickListener mOnClickClose;

    @Bindable
    protected View.OnClickListener mOnClickJump;

    protected AhzyDialogAuditAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAuditAd, TextView ivAuditAdClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAuditAd = ivAuditAd;
        this.ivAuditAdClose = ivAuditAdClose;
    }

    public abstract void setUrl(@Nullable String url);

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public abstract void setOnClickClose(@Nullable View.OnClickListener onClickClose);

    @Nullable
    public View.OnClickListener getOnClickClose() {
        return mOnClickClose;
    }

    public abstract void setOnClickJump(@Nullable View.OnClickListener onClickJump);

    @Nullable
    public View.OnClickListener getOnClickJump() {
        return mOnClickJump;
    }
}
