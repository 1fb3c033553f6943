/*
 * Typed access to the exit-confirm dialog's three views and its two click-listener variables,
 * built by the data binding runtime. The static inflate and bind go through ViewDataBinding with
 * the default component, which hands back the generated subclass. That subclass implements both
 * setters, which store into the protected fields that the getters read back. The views are fixed
 * once by the constructor, while the listeners can change at any time and reach the buttons at the
 * next binding pass.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.common.R;

/**
 * The views of R.layout.dialog_ahzy_app_close_confirm (the exit-confirm dialog) and its two click
 * variables.
 */
public abstract class DialogAhzyAppCloseConfirmBinding extends ViewDataBinding {
    /**
     * Container for a native ad; the generated subclass binds nothing to it and only keeps the
     * reference.
     */
    @NonNull
    public final FrameLayout atNativeAdView;

    @NonNull
    public final TextView tvCloseCancel;

    @NonNull
    public final TextView tvCloseConfirm;

    @Bindable
    protected View.OnClickListener mOnClickCancel;

    @Bindable
    protected View.OnClickListener mOnClickConfirm;

    protected DialogAhzyAppCloseConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout atNativeAdView, TextView tvCloseCancel, TextView tvCloseConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.atNativeAdView = atNativeAdView;
        this.tvCloseCancel = tvCloseCancel;
        this.tvCloseConfirm = tvCloseConfirm;
    }

    /**
     * Implemented by the subclass so that setting a listener also schedules a rebind; assigning
     * the field directly would leave the button's listener unchanged.
     */
    public abstract void setOnClickCancel(@Nullable View.OnClickListener onClickCancel);

    @Nullable
    public View.OnClickListener getOnClickCancel() {
        return mOnClickCancel;
    }

    public abstract void setOnClickConfirm(@Nullable View.OnClickListener onClickConfirm);

    @Nullable
    public View.OnClickListener getOnClickConfirm() {
        return mOnClickConfirm;
    }

    @NonNull
    public static DialogAhzyAppCloseConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root, following the usual
        // LayoutInflater rule.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ahzy_app_close_confirm, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static DialogAhzyAppCloseConfirmBinding bind(@NonNull View view) {
        return (DialogAhzyAppCloseConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dialog_ahzy_app_close_confirm);
    }
}
