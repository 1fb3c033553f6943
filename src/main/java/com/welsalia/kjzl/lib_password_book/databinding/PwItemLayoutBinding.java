/*
 * Exposes the pw_item_layout layout to code. Inflating or binding resolves R.layout.pw_item_layout
 * through ViewDataBinding. The constructor stores eight views as public final fields: text views,
 * an image, and linear and relative layouts. One PwItemBean and one click listener are the
 * bindable variables. They are set through abstract setters and read back by getters that return
 * the last value or null.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.lib_password_book.R;
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean;

/**
 * Abstract: the setters are implemented by the subclass that ViewDataBinding hands back from
 * inflate or bind.
 */
public abstract class PwItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView pwCopyAccount;

  @NonNull
  public final TextView pwCopyPassword;

  @NonNull
  public final TextView pwDelete;

  @NonNull
  public final ImageView pwImageIshow;

  @NonNull
  public final LinearLayout pwItemLayout;

  @NonNull
  public final RelativeLayout pwNameLayout;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPw;

  @Bindable
  protected View.OnClickListener mOnClickItem;

  @Bindable
  protected PwItemBean mViewModel;

  public PwItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pwCopyAccount, TextView pwCopyPassword, TextView pwDelete, ImageView pwImageIshow,
      LinearLayout pwItemLayout, RelativeLayout pwNameLayout, TextView tvPassword, TextView tvPw) {
    // Hands the local field count to ViewDataBinding before any view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The eight view references are copied into final fields in argument order; a swap in the
    // caller's argument order would silently mismatch same-typed TextViews.
    this.pwCopyAccount = pwCopyAccount;
    this.pwCopyPassword = pwCopyPassword;
    this.pwDelete = pwDelete;
    this.pwImageIshow = pwImageIshow;
    this.pwItemLayout = pwItemLayout;
    this.pwNameLayout = pwNameLayout;
    this.tvPassword = tvPassword;
    this.tvPw = tvPw;
  }

  public abstract void setOnClickItem(@Nullable View.OnClickListener onClickItem);

  @Nullable
  public View.OnClickListener getOnClickItem() {
    return mOnClickItem;
  }

  public abstract void setViewModel(@Nullable PwItemBean viewModel);

  @Nullable
  public PwItemBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PwItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the component overload with the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the pw_item_layout id.
    return ViewDataBinding.<PwItemLayoutBinding>inflateInternal(inflater, R.layout.pw_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PwItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwItemLayoutBinding>inflateInternal(inflater, R.layout.pw_item_layout, null, false, component);
  }

  public static PwItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast expects it to be a pw_item_layout root.
    return (PwItemLayoutBinding)bind(component, view, R.layout.pw_item_layout);
  }
}
