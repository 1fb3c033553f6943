/*
 * Binds the pw_fragmnet_home layout to code. inflate or bind resolves R.layout.pw_fragmnet_home
 * through ViewDataBinding. The constructor stores seven views from that layout as public final
 * fields. Three bindable variables, a PwHomeFragment page, a ToolbarBean and a
 * PwHomeFragmentViewModel, are set through abstract setters that the concrete subclass implements.
 * Each getter only reads back the last value set, returning null before the first set.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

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

import com.welsalia.kjzl.lib_password_book.R;
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragment;
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragmentViewModel;

import toolbar.ToolbarBean;

/**
 * Abstract: ViewDataBinding's inflate and bind paths return the subclass that supplies the setter
 * bodies.
 */
public abstract class PwFragmnetHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addPwLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final TextView searchTv;

  @Bindable
  protected PwHomeFragment mPage;

  @Bindable
  protected ToolbarBean mToolbarBean;

  @Bindable
  protected PwHomeFragmentViewModel mViewModel;

  public PwFragmnetHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addPwLayout, RelativeLayout contentLayout, ImageView imageAdd, View line,
      RecyclerView recyclerView, RelativeLayout searchLayout, TextView searchTv) {
    // Passes the local field count up so ViewDataBinding knows how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view argument goes into its final field unchanged; the fields cannot be reassigned
    // after construction.
    this.addPwLayout = addPwLayout;
    this.contentLayout = contentLayout;
    this.imageAdd = imageAdd;
    this.line = line;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.searchTv = searchTv;
  }

  public abstract void setPage(@Nullable PwHomeFragment page);

  @Nullable
  public PwHomeFragment getPage() {
    return mPage;
  }

  public abstract void setToolbarBean(@Nullable ToolbarBean toolbarBean);

  @Nullable
  public ToolbarBean getToolbarBean() {
    return mToolbarBean;
  }

  public abstract void setViewModel(@Nullable PwHomeFragmentViewModel viewModel);

  @Nullable
  public PwHomeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PwFragmnetHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload with the default component; the result
    // is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwFragmnetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true needs a non-null root; with false, root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwFragmnetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here with the pw_fragmnet_home layout id.
    return ViewDataBinding.<PwFragmnetHomeBinding>inflateInternal(inflater, R.layout.pw_fragmnet_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PwFragmnetHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwFragmnetHomeBinding>inflateInternal(inflater, R.layout.pw_fragmnet_home, null, false, component);
  }

  public static PwFragmnetHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwFragmnetHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated; the cast expects it to be the root of pw_fragmnet_home.
    return (PwFragmnetHomeBinding)bind(component, view, R.layout.pw_fragmnet_home);
  }
}
