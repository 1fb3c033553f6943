/*
 * Exposes the new-folder dialog's name field, clear and close icons, and confirm button, and gives
 * static inflate and bind helpers for dialog_make_file. Each helper passes through to the
 * deprecated overload with a component. The shorter ones fill in the library's default component,
 * and the one-argument inflate uses no parent and no attach.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.R;

/**
 * The new-folder dialog: name field with a clear button, close and confirm.
 */
public abstract class DialogMakeFileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final TextView tvSure;

  /**
   * Only a concrete subclass calls this. It passes the views in field-name order.
   */
  protected DialogMakeFileBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etTitle, ImageView imgClear, ImageView imgX, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.imgClear = imgClear;
    this.imgX = imgX;
    this.tvSure = tvSure;
  }

  @NonNull
  public static DialogMakeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMakeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates dialog_make_file and returns the binding class paired with it.
    return ViewDataBinding.<DialogMakeFileBinding>inflateInternal(inflater, R.layout.dialog_make_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMakeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the dialog view is returned detached, and its root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMakeFileBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_make_file, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMakeFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library returns the binding for this layout id.
    return (DialogMakeFileBinding) bind(component, view, R.layout.dialog_make_file);
  }
}
