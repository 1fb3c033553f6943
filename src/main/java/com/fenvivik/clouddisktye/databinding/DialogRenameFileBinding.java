/*
 * Exposes the rename dialog's title, close icon, name and suffix fields, separator and confirm
 * button as fields, and gives static helpers to inflate dialog_rename_file or bind an existing
 * view. Every helper reaches the deprecated overload that takes a component. The others supply the
 * library's default component, and the one-argument inflate also passes no parent and no attach.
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
 * The rename dialog: name and suffix fields (the dot and suffix are hidden for folders), close and confirm.
 */
public abstract class DialogRenameFileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSuffix;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView imgX;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments come in field-name order (etSuffix first, tvTitle last), and the concrete binding
   * maps its slots to that order.
   */
  protected DialogRenameFileBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSuffix, EditText etTitle, ImageView imgX, TextView tvPoint, TextView tvSure, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSuffix = etSuffix;
    this.etTitle = etTitle;
    this.imgX = imgX;
    this.tvPoint = tvPoint;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the library, so the result is the binding class that belongs to
    // R.layout.dialog_rename_file.
    return ViewDataBinding.<DialogRenameFileBinding>inflateInternal(inflater, R.layout.dialog_rename_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached, and the inflater drops its root's
    // layout_ attributes.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogRenameFileBinding bind(@NonNull View view) {
    // Binds an existing dialog_rename_file view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRenameFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the binding registered for this layout id.
    return (DialogRenameFileBinding) bind(component, view, R.layout.dialog_rename_file);
  }
}
