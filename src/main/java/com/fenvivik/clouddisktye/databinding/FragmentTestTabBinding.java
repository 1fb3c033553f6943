/*
 * Abstract binding for the test tab layout that exposes the tab bar and the pager as final fields
 * and keeps the page and viewModel variables for a subclass to set. The three-argument inflate
 * forwards to the four-argument one with the default binding component, which inflates
 * R.layout.fragment_test_tab through ViewDataBinding.inflateInternal. bind wraps a view that is
 * already inflated. Each getter only returns its protected field, so it gives whatever the
 * subclass setter last stored, or null before any set.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvivik.clouddisktye.R;
import com.fenvivik.clouddisktye.module.test_tab.TestTabFragment;
import com.fenvivik.clouddisktye.module.test_tab.TestTabViewModel;

/**
 * Typed holder for R.layout.fragment_test_tab: the tab bar and the pager under it.
 */
public abstract class FragmentTestTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected TestTabFragment mPage;

  @Bindable
  protected TestTabViewModel mViewModel;

  public FragmentTestTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract, so the subclass decides whether storing the page also marks the binding dirty
   * or notifies observers.
   */
  public abstract void setPage(@Nullable TestTabFragment page);

  @Nullable
  public TestTabFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable TestTabViewModel viewModel);

  @Nullable
  public TestTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTestTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTestTabBinding>inflateInternal(inflater, R.layout.fragment_test_tab, root, attachToRoot, component);
  }

  public static FragmentTestTabBinding bind(@NonNull View view) {
    // The cast holds only when the view's layout resolves to a FragmentTestTabBinding subclass.
    return (FragmentTestTabBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_test_tab);
  }
}
