/*
 * Exposes the title, tip, cancel and confirm labels of pw_delete_item_layout as typed, non-null
 * fields. It offers the same inflate and bind factories as the other bindings in this package.
 * Each factory passes R.layout.pw_delete_item_layout to the base class, which returns the concrete
 * binding with the four views already in place.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.lib_password_book.R;

public abstract class PwDeleteItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView succeed;

  @NonNull
  public final TextView tvShowTip;

  @NonNull
  public final TextView tvShowTitle;

  /**
   * The four labels are supplied already located; the constructor only stores them, so the fields
   * are fixed for the life of the binding.
   */
  public PwDeleteItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView succeed, TextView tvShowTip, TextView tvShowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.succeed = succeed;
    this.tvShowTip = tvShowTip;
    this.tvShowTitle = tvShowTitle;
  }

  @NonNull
  public static PwDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout_* attributes get no parent
    // LayoutParams; choose the three-argument overload for a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PwDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen in one library call, so the view tree never exists
    // without its binding.
    return ViewDataBinding.<PwDeleteItemLayoutBinding>inflateInternal(inflater, R.layout.pw_delete_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PwDeleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwDeleteItemLayoutBinding>inflateInternal(inflater, R.layout.pw_delete_item_layout, null, false, component);
  }

  /**
   * Binds to an existing view inflated from pw_delete_item_layout rather than creating a new tree.
   */
  public static PwDeleteItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwDeleteItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which makes the library return the concrete type for this
    // layout.
    return (PwDeleteItemLayoutBinding)bind(component, view, R.layout.pw_delete_item_layout);
  }
}
