/*
 * Exposes the pager of R.layout.fragment_container and carries two bindable variables: the page
 * fragment and its view model. Every inflate overload ends in inflateInternal with that layout id,
 * and bind wraps a view that was inflated elsewhere. The getters return the protected fields,
 * which stay null until a subclass stores a value through the abstract setters.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.container.ContainerFragment;
import com.fenvivik.clouddisktye.module.container.ContainerViewModel;

/**
 * Typed holder for R.layout.fragment_container: the container tab's pager.
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected ContainerFragment mPage;

  /**
   * Reached from setVariable through BR.viewModel.
   */
  @Bindable
  protected ContainerViewModel mViewModel;

  public FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setPage(@Nullable ContainerFragment page);

  @Nullable
  public ContainerFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);

  @Nullable
  public ContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component, so the view is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the root comes back detached.
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater, R.layout.fragment_container, null, false, component);
  }

  public static FragmentContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.fragment_container; the cast assumes the view came from
    // that layout.
    return (FragmentContainerBinding)bind(component, view, R.layout.fragment_container);
  }
}
