/*
 * Declares the typed handle for one layout. It holds four public views, each fixed in the
 * constructor, and a bound MyDownloadActivity page. The inflate and bind factories that take no
 * component fill in DataBindingUtil's default component. They then forward to the deprecated
 * overloads, which all call ViewDataBinding with the same layout id. The subclass implements
 * setPage and the binding logic.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.module.download.MyDownloadActivity;

public abstract class ActivityDownloafListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final View llNoneData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setPage in the subclass and read by getPage; it stays null until a page is set.
   */
  @Bindable
  protected MyDownloadActivity mPage;

  /**
   * The views arrive already located, because the subclass picks them out of its mapped bindings
   * array. _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityDownloafListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, View llNoneData, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.llNoneData = llNoneData;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setPage(@Nullable MyDownloadActivity page);

  @Nullable
  public MyDownloadActivity getPage() {
    return mPage;
  }

  /**
   * Supplies DataBindingUtil's default component so callers need not pass one.
   */
  @NonNull
  public static ActivityDownloafListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloafListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDownloafListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloafListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three deprecated factories use this one layout id, so inflate and bind always work on
    // the same layout.
    return ViewDataBinding.<ActivityDownloafListBinding>inflateInternal(inflater, 2131558456, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDownloafListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloafListBinding>inflateInternal(inflater, 2131558456, null, false, component);
  }

  @Deprecated
  public static ActivityDownloafListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the layout with this id.
    return (ActivityDownloafListBinding)bind(component, view, 2131558456);
  }
}
