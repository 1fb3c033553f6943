/*
 * Declares the typed handle for one layout. It holds three images, a linear layout, a plain view,
 * a RecyclerView and two text views, all public and fixed in the constructor, plus a bound
 * RecycleListActivity page. The factories that take no component use DataBindingUtil's default and
 * forward to the deprecated overloads. Those overloads all pass one layout id to ViewDataBinding.
 * setPage is left abstract for a subclass.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.module.recycle.RecycleListActivity;

public abstract class ActivityRecycleListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final View llNoneData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getPage and written only through a subclass's setPage, so it stays null until then.
   */
  @Bindable
  protected RecycleListActivity mPage;

  /**
   * The views arrive already located, in the same order as the fields. Adding a view means
   * changing this signature and every caller of it in step.
   */
  public ActivityRecycleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgCancel, ImageView imgCheck, LinearLayout llBottom,
      View llNoneData, RecyclerView recyclerView, TextView tvCheck, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgCancel = imgCancel;
    this.imgCheck = imgCheck;
    this.llBottom = llBottom;
    this.llNoneData = llNoneData;
    this.recyclerView = recyclerView;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  public abstract void setPage(@Nullable RecycleListActivity page);

  @Nullable
  public RecycleListActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, then uses the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecycleListBinding bind(@NonNull View view) {
    // Binds a view that already contains this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three deprecated factories use this layout id, so inflate and bind agree on the layout.
    return ViewDataBinding.<ActivityRecycleListBinding>inflateInternal(inflater, 2131558475, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach flag, so the returned root is not placed in any view
    // group.
    return ViewDataBinding.<ActivityRecycleListBinding>inflateInternal(inflater, 2131558475, null, false, component);
  }

  @Deprecated
  public static ActivityRecycleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the layout with this id.
    return (ActivityRecycleListBinding)bind(component, view, 2131558475);
  }
}
