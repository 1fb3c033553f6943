/*
 * Abstract side of the search screen's binding. It holds the two views reached by id and the page
 * variable. setPage is left to ActivitySearchFileBindingImpl, which stores the page, sets its
 * dirty bit and triggers a rebind. Both inflate overloads end in inflateInternal with this layout,
 * and bind casts the result of the base lookup for an existing view.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.search.SearchFileActivity;
import com.fenvivik.clouddisktye.widget.flowlayout.FlowListView;

/**
 * Typed holder for R.layout.activity_search_file: the search field and the history chips.
 */
public abstract class ActivitySearchFileBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FlowListView flowList;

  /**
   * Bindable marks page as an observable property; the subclass notifies its id, 19, whenever a
   * new page is set.
   */
  @Bindable
  protected SearchFileActivity mPage;

  public ActivitySearchFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, FlowListView flowList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flowList = flowList;
  }

  public abstract void setPage(@Nullable SearchFileActivity page);

  @Nullable
  public SearchFileActivity getPage() {
    return mPage;
  }

  @NonNull
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchFileBinding>inflateInternal(inflater, R.layout.activity_search_file, root, attachToRoot, component);
  }

  public static ActivitySearchFileBinding bind(@NonNull View view) {
    return (ActivitySearchFileBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_file);
  }
}
