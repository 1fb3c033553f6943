/*
 * Exposes the delete confirmation's two text views as fields and gives static ways to inflate the
 * layout or bind an existing view. Every inflate and bind overload funnels into the deprecated one
 * that takes a component. When the caller gives no component, the library's default component is
 * passed.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.R;

/**
 * The delete confirmation: cancel and delete.
 */
public abstract class DialogDeleteFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  /**
   * Only a concrete subclass can call this, and it hands over the two views found in the inflated
   * tree.
   */
  protected DialogDeleteFileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_delete_file through the library, so the result is the binding class
    // paired with that layout.
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the view is returned detached, and the inflater
    // ignores the root's layout_ attributes.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogDeleteFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_delete_file. The cast depends on the library
    // returning the binding for that layout id.
    return (DialogDeleteFileBinding) bind(component, view, R.layout.dialog_delete_file);
  }
}
