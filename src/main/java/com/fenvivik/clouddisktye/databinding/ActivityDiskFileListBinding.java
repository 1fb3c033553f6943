/*
 * Abstract binding for the activity_disk_file_list layout. It exposes the layout's views,
 * including a SmartRefreshLayout around the list, as final fields, and keeps a bindable
 * DiskFileListActivity page. Static inflate and bind helpers create a concrete instance through
 * ViewDataBinding using this layout id. The concrete subclass implements setPage, which stores the
 * page and queues a rebind that attaches the page's click handlers.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.filelist.DiskFileListActivity;

public abstract class ActivityDiskFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGrid;

  @NonNull
  public final View llNoneData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Page stored by setPage; it stays null until one is set, and getPage returns it as is.
   */
  @Bindable
  protected DiskFileListActivity mPage;

  /**
   * All view arguments come from the subclass's bindings array, and refreshLayout sits between
   * recyclerView and rlMiddle in the argument order. The local field count passes straight to
   * ViewDataBinding.
   */
  public ActivityDiskFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgGrid, View llNoneData, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rlMiddle, TextView tvScreen,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgGrid = imgGrid;
    this.llNoneData = llNoneData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlMiddle = rlMiddle;
    this.tvScreen = tvScreen;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the page, marks it dirty, notifies observers of BR.page and requests a
   * rebind.
   */
  public abstract void setPage(@Nullable DiskFileListActivity page);

  @Nullable
  public DiskFileListActivity getPage() {
    return mPage;
  }

  /**
   * Goes through the default component. With attachToRoot true the result is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDiskFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the layout id to activity_disk_file_list, so every instance built here matches this
   * class's fields.
   */
  @NonNull
  @Deprecated
  public static ActivityDiskFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiskFileListBinding>inflateInternal(inflater, R.layout.activity_disk_file_list, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityDiskFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiskFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiskFileListBinding>inflateInternal(inflater, R.layout.activity_disk_file_list, null, false, component);
  }

  /**
   * Returns the binding for a view tree already inflated from this layout instead of inflating a
   * new one.
   */
  public static ActivityDiskFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiskFileListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDiskFileListBinding)bind(component, view, R.layout.activity_disk_file_list);
  }
}
