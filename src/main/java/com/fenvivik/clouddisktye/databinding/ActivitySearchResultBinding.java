/*
 * Declares the typed handle for the search result screen. Its public final fields expose nine
 * views from R.layout.activity_search_result, and mPage holds the SearchResultActivity whose
 * methods those views call. The static inflate and bind overloads are the only ways shown to get
 * an instance. Each shorter overload fills in DataBindingUtil.getDefaultComponent() and passes
 * this layout id to inflateInternal or ViewDataBinding.bind, which picks the concrete subclass.
 * The page is written through the abstract setPage and read back through getPage.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.search.SearchResultActivity;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout horizontalScrollView;

  @NonNull
  public final ImageView imgGrid;

  @NonNull
  public final LinearLayout llNoneData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewHorizontal;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final TextView tvScreen;

  @Bindable
  protected SearchResultActivity mPage;

  /**
   * Keeps the views the subclass has already looked up as fields; the first three arguments go
   * straight to ViewDataBinding.
   */
  public ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, LinearLayout horizontalScrollView, ImageView imgGrid,
      LinearLayout llNoneData, RecyclerView recyclerView, RecyclerView recyclerViewHorizontal,
      SmartRefreshLayout refreshLayout, RelativeLayout rlMiddle, TextView tvScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.horizontalScrollView = horizontalScrollView;
    this.imgGrid = imgGrid;
    this.llNoneData = llNoneData;
    this.recyclerView = recyclerView;
    this.recyclerViewHorizontal = recyclerViewHorizontal;
    this.refreshLayout = refreshLayout;
    this.rlMiddle = rlMiddle;
    this.tvScreen = tvScreen;
  }

  /**
   * Implementations store the page and schedule a rebind that points the click listeners at it.
   * Passing null makes the next rebind hand null listeners to the views.
   */
  public abstract void setPage(@Nullable SearchResultActivity page);

  @Nullable
  public SearchResultActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToParent false, parent only supplies
    // layout parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, component);
  }

  public static ActivitySearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from activity_search_result, and the cast narrows the
    // library's generic result to this type.
    return (ActivitySearchResultBinding)bind(component, view, R.layout.activity_search_result);
  }
}
