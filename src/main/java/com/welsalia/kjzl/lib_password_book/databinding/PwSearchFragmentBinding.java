/*
 * Ties the pw_search_fragment layout to code. The static inflate and bind methods pass
 * R.layout.pw_search_fragment to ViewDataBinding, which creates the concrete binding. The
 * constructor keeps five views, including a BarEditText input. Three variables, a PwSearchFragment
 * page, a ToolbarBean and a PwSearchFragmentViewModel, are set through abstract setters. The
 * matching getters return the stored value, which is null until its setter has run.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.kjzl.lib_password_book.R;
import com.welsalia.kjzl.lib_password_book.common.BarEditText;
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchFragment;
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchFragmentViewModel;

import toolbar.ToolbarBean;

/**
 * Abstract so that the binding returned by inflate or bind can implement the setters.
 */
public abstract class PwSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BarEditText etInput;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchTv;

  @Bindable
  protected PwSearchFragment mPage;

  @Bindable
  protected ToolbarBean mToolbarBean;

  @Bindable
  protected PwSearchFragmentViewModel mViewModel;

  public PwSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarEditText etInput, View line, RecyclerView recyclerView, RelativeLayout searchLayout,
      TextView searchTv) {
    // Passes the observed-field count to ViewDataBinding, then stores each view.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.line = line;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.searchTv = searchTv;
  }

  public abstract void setPage(@Nullable PwSearchFragment page);

  @Nullable
  public PwSearchFragment getPage() {
    return mPage;
  }

  public abstract void setToolbarBean(@Nullable ToolbarBean toolbarBean);

  @Nullable
  public ToolbarBean getToolbarBean() {
    return mToolbarBean;
  }

  public abstract void setViewModel(@Nullable PwSearchFragmentViewModel viewModel);

  @Nullable
  public PwSearchFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PwSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent; the caller attaches the returned
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root must be non-null when attachToRoot is true; when false it only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach ViewDataBinding here with the pw_search_fragment id.
    return ViewDataBinding.<PwSearchFragmentBinding>inflateInternal(inflater, R.layout.pw_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PwSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwSearchFragmentBinding>inflateInternal(inflater, R.layout.pw_search_fragment, null, false, component);
  }

  public static PwSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast expects it to be the root of pw_search_fragment.
    return (PwSearchFragmentBinding)bind(component, view, R.layout.pw_search_fragment);
  }
}
