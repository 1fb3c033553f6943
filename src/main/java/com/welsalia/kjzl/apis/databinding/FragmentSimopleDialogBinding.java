/*
 * Gives typed access to the four text views of the fragment_simople_dialog layout: a title, a
 * message, and cancel and confirm labels. It provides bind and inflate factories that all resolve
 * to that single layout id. Overloads without a component fill in DataBindingUtil's default before
 * delegating, and every result is cast back to this type.
 */
package com.welsalia.kjzl.apis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.apis.R;

public abstract class FragmentSimopleDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The parameters come in the order msg, title, tvCancel, tvConfirm, and the subclass must pass
   * its views in exactly that order.
   */
  public FragmentSimopleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msg, TextView title, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  public static FragmentSimopleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimopleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Both the cast and the layout id depend on the view having come from fragment_simople_dialog.
    return (FragmentSimopleDialogBinding)bind(component, view, R.layout.fragment_simople_dialog);
  }

  @NonNull
  public static FragmentSimopleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSimopleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSimopleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. attachToRoot only has an effect when a root is given.
    return (FragmentSimopleDialogBinding)inflateInternal(inflater, R.layout.fragment_simople_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSimopleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left unattached, so the caller decides where it
    // goes.
    return (FragmentSimopleDialogBinding)inflateInternal(inflater, R.layout.fragment_simople_dialog, null, false, component);
  }
}
