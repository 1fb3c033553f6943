/*
 * Links the pw_item_fragment layout to code. Both inflate and bind hand R.layout.pw_item_fragment
 * to ViewDataBinding, which builds the concrete binding. That binding calls this constructor with
 * four views, kept as public final fields. Three variables, the PwItemFragment page, a ToolbarBean
 * and a PwItemFragmentViewModel, are pushed in through abstract setters. The getters only return
 * what was last set, or null before any set.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.kjzl.lib_password_book.R;
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragment;
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragmentViewModel;

import toolbar.ToolbarBean;

/**
 * Abstract so the concrete binding obtained through inflate or bind can implement the three
 * setters.
 */
public abstract class PwItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addPwLayout;

  @NonNull
  public final RelativeLayout appPageStateContainer;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Page object last given to setPage; getPage returns null before that.
   */
  @Bindable
  protected PwItemFragment mPage;

  /**
   * ToolbarBean last given to setToolbarBean; null until then.
   */
  @Bindable
  protected ToolbarBean mToolbarBean;

  /**
   * View model last given to setViewModel.
   */
  @Bindable
  protected PwItemFragmentViewModel mViewModel;

  public PwItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addPwLayout, RelativeLayout appPageStateContainer, ImageView imageAdd,
      RecyclerView recyclerView) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPwLayout = addPwLayout;
    // appPageStateContainer is stored like the other views, as a fixed reference for the life of
    // the binding.
    this.appPageStateContainer = appPageStateContainer;
    this.imageAdd = imageAdd;
    this.recyclerView = recyclerView;
  }

  public abstract void setPage(@Nullable PwItemFragment page);

  @Nullable
  public PwItemFragment getPage() {
    return mPage;
  }

  public abstract void setToolbarBean(@Nullable ToolbarBean toolbarBean);

  @Nullable
  public ToolbarBean getToolbarBean() {
    return mToolbarBean;
  }

  public abstract void setViewModel(@Nullable PwItemFragmentViewModel viewModel);

  @Nullable
  public PwItemFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PwItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated component overload with the default component, so the view comes
    // back with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null only when attachToRoot is false; otherwise root receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Single point where every inflate variant reaches ViewDataBinding with the pw_item_fragment
    // id.
    return ViewDataBinding.<PwItemFragmentBinding>inflateInternal(inflater, R.layout.pw_item_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PwItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwItemFragmentBinding>inflateInternal(inflater, R.layout.pw_item_fragment, null, false, component);
  }

  public static PwItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwItemFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast expects that view's layout to be pw_item_fragment.
    return (PwItemFragmentBinding)bind(component, view, R.layout.pw_item_fragment);
  }
}
