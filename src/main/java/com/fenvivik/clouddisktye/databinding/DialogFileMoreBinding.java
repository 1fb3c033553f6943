/*
 * Exposes the file-more sheet's icon, three text labels and six action views as fields, and gives
 * static helpers to inflate dialog_file_more or bind an existing view. Every helper ends in the
 * deprecated overload that takes a component. The others supply the library's default component,
 * and the single-argument inflate also supplies no parent and no attach.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.R;

/**
 * A file's more sheet: its icon, name, size and time, and the actions collect, move, copy, rename, download and delete.
 */
public abstract class DialogFileMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  /**
   * Kept with the same spelling as its view id, tv_downlaod, so that the field matches the id.
   */
  @NonNull
  public final TextView tvDownlaod;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments arrive in field-name order, and the concrete binding reorders its slots to match.
   */
  protected DialogFileMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgLogo, TextView tvCollect, TextView tvCopy, TextView tvDelete, TextView tvDownlaod, TextView tvMove, TextView tvName, TextView tvRename, TextView tvSize, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.tvCollect = tvCollect;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvDownlaod = tvDownlaod;
    this.tvMove = tvMove;
    this.tvName = tvName;
    this.tvRename = tvRename;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DialogFileMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFileMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the library, so the result is the binding class registered for
    // R.layout.dialog_file_more.
    return ViewDataBinding.<DialogFileMoreBinding>inflateInternal(inflater, R.layout.dialog_file_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFileMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated sheet is detached and its root's layout_ attributes are
    // dropped by the inflater.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFileMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFileMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_file_more. The cast relies on the library returning the
    // binding for that layout id.
    return (DialogFileMoreBinding) bind(component, view, R.layout.dialog_file_more);
  }
}
