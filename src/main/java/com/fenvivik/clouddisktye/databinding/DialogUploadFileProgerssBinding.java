/*
 * Gives typed access to the three views of R.layout.dialog_upload_file_progerss. Callers get an
 * instance in one of two ways: through an inflate overload, each of which ends in
 * ViewDataBinding.inflateInternal with that layout id, or through bind on a view that is already
 * inflated. The concrete subclass finds the views and fills the final fields in its constructor.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.R;

/**
 * The upload or download progress dialog: title, bar (0 to 100) and percent text.
 */
public abstract class DialogUploadFileProgerssBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgrssDialog;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this constructor. They pass views already located in the inflated
   * hierarchy, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogUploadFileProgerssBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView tvProgrssDialog, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvProgrssDialog = tvProgrssDialog;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUploadFileProgerssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadFileProgerssBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUploadFileProgerssBinding>inflateInternal(inflater, R.layout.dialog_upload_file_progerss, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUploadFileProgerssBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a parent or
    // window itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUploadFileProgerssBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadFileProgerssBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the layout id dialog_upload_file_progerss, so the cast holds
    // only for a view inflated from that layout.
    return (DialogUploadFileProgerssBinding) bind(component, view, R.layout.dialog_upload_file_progerss);
  }
}
