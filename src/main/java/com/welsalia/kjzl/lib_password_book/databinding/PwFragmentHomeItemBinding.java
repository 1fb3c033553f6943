/*
 * Connects the pw_fragment_home_item layout to Java code. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, which returns a concrete subclass. The constructor keeps the
 * two views it receives as public final fields. Callers then supply a PwCategoryBean and a click
 * listener through the abstract setters. Each getter returns the last value set, or null before
 * any set.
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

import com.welsalia.kjzl.lib_password_book.R;
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean;

/**
 * Abstract because the setters have no body here; the object that ViewDataBinding returns from
 * inflate or bind supplies them.
 */
public abstract class PwFragmentHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delectImage;

  @NonNull
  public final RelativeLayout itemLayout;

  @Bindable
  protected View.OnClickListener mOnClickItem;

  @Bindable
  protected PwCategoryBean mViewmodel;

  public PwFragmentHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delectImage, RelativeLayout itemLayout) {
    // _localFieldCount tells ViewDataBinding how many observed fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.delectImage = delectImage;
    this.itemLayout = itemLayout;
  }

  public abstract void setOnClickItem(@Nullable View.OnClickListener onClickItem);

  @Nullable
  public View.OnClickListener getOnClickItem() {
    return mOnClickItem;
  }

  public abstract void setViewmodel(@Nullable PwCategoryBean viewmodel);

  @Nullable
  public PwCategoryBean getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PwFragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload, which inflates with no parent, so the caller
    // must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwFragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwFragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.pw_fragment_home_item; with attachToRoot
    // false, root only supplies layout parameters.
    return ViewDataBinding.<PwFragmentHomeItemBinding>inflateInternal(inflater, R.layout.pw_fragment_home_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PwFragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwFragmentHomeItemBinding>inflateInternal(inflater, R.layout.pw_fragment_home_item, null, false, component);
  }

  public static PwFragmentHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwFragmentHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast expects that view to be the root of
    // pw_fragment_home_item.
    return (PwFragmentHomeItemBinding)bind(component, view, R.layout.pw_fragment_home_item);
  }
}
