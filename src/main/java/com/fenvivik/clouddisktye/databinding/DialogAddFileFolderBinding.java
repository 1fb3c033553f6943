/*
 * Abstract binding for R.layout.dialog_add_file_folder that exposes its four option rows as final
 * fields; it declares no variable setters. The inflate overloads all end in inflateInternal with
 * this layout. The bind overloads end in the base lookup, and each uses DataBindingUtil's default
 * component when none is given.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.R;

/**
 * The add sheet: upload an image, a video or a document, or make a folder.
 */
public abstract class DialogAddFileFolderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinearLayout llMakeDir;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llWord;

  /**
   * The constructor is protected, so instances come from the inflate and bind factories through a
   * subclass.
   */
  protected DialogAddFileFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llImg, LinearLayout llMakeDir, LinearLayout llVideo, LinearLayout llWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llImg = llImg;
    this.llMakeDir = llMakeDir;
    this.llVideo = llVideo;
    this.llWord = llWord;
  }

  @NonNull
  public static DialogAddFileFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddFileFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddFileFolderBinding>inflateInternal(inflater, R.layout.dialog_add_file_folder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view comes back unattached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogAddFileFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddFileFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes the lookup build this layout's binding, which the cast then
    // narrows.
    return (DialogAddFileFolderBinding) bind(component, view, R.layout.dialog_add_file_folder);
  }
}
