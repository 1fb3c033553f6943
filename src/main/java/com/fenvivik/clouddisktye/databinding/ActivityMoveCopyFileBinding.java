/*
 * Declares the typed handle for one layout. It holds nine public views, each fixed in the
 * constructor, plus a bound MoveCopyFileActivity page. The inflate and bind factories that take no
 * component fill in DataBindingUtil's default. They then forward to the deprecated overloads,
 * which all call ViewDataBinding with the same layout id. The subclass implements setPage and
 * decides which views receive click listeners.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity;

public abstract class ActivityMoveCopyFileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout horizontalScrollView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final View llNoneData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewHorizontal;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvScreen;

  /**
   * Set through the subclass's setPage and exposed by getPage; it is null until a page is set.
   */
  @Bindable
  protected MoveCopyFileActivity mPage;

  /**
   * The views arrive in the same order as the fields, which is alphabetical, taken from the
   * subclass's mapped bindings array. A new view must be added to this signature and to the
   * subclass's super call in the same position.
   */
  public ActivityMoveCopyFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout horizontalScrollView, ImageView imgBack, LinearLayout llBottom, View llNoneData,
      RecyclerView recyclerView, RecyclerView recyclerViewHorizontal, RelativeLayout rlMiddle,
      TextView tvRight, TextView tvScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalScrollView = horizontalScrollView;
    this.imgBack = imgBack;
    this.llBottom = llBottom;
    this.llNoneData = llNoneData;
    this.recyclerView = recyclerView;
    this.recyclerViewHorizontal = recyclerViewHorizontal;
    this.rlMiddle = rlMiddle;
    this.tvRight = tvRight;
    this.tvScreen = tvScreen;
  }

  /**
   * The implementation stores the page and requests a rebind. After that pass, four of the page's
   * handler methods become click targets.
   */
  public abstract void setPage(@Nullable MoveCopyFileActivity page);

  @Nullable
  public MoveCopyFileActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivityMoveCopyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, then uses the four-argument deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoveCopyFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoveCopyFileBinding bind(@NonNull View view) {
    // Binds a view that already contains this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMoveCopyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflate and bind share this layout id, so both produce the binding for the same layout.
    return ViewDataBinding.<ActivityMoveCopyFileBinding>inflateInternal(inflater, 2131558468, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMoveCopyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach flag, so the returned root is not placed in any view
    // group.
    return ViewDataBinding.<ActivityMoveCopyFileBinding>inflateInternal(inflater, 2131558468, null, false, component);
  }

  @Deprecated
  public static ActivityMoveCopyFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from the layout with this id.
    return (ActivityMoveCopyFileBinding)bind(component, view, 2131558468);
  }
}
