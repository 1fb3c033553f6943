/*
 * Connects the pw_toolbar_layout layout to code. inflate and bind resolve
 * R.layout.pw_toolbar_layout through ViewDataBinding. The constructor keeps a back image and the
 * toolbar container as public final fields. Two click listeners, left and right, plus a
 * ToolbarBean are the bindable variables. They are set via abstract setters and read back by
 * getters that return null until set.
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

import toolbar.ToolbarBean;

/**
 * Abstract: the object ViewDataBinding returns from inflate or bind implements the three setters.
 */
public abstract class PwToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @Bindable
  protected View.OnClickListener mLeftOnClick;

  @Bindable
  protected View.OnClickListener mRightOnClick;

  @Bindable
  protected ToolbarBean mToolbarBean;

  public PwToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBack, RelativeLayout toolbarLayout) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBack = imageBack;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setLeftOnClick(@Nullable View.OnClickListener leftOnClick);

  @Nullable
  public View.OnClickListener getLeftOnClick() {
    return mLeftOnClick;
  }

  public abstract void setRightOnClick(@Nullable View.OnClickListener rightOnClick);

  @Nullable
  public View.OnClickListener getRightOnClick() {
    return mRightOnClick;
  }

  public abstract void setToolbarBean(@Nullable ToolbarBean toolbarBean);

  @Nullable
  public ToolbarBean getToolbarBean() {
    return mToolbarBean;
  }

  @NonNull
  public static PwToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the inflated toolbar has no parent until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the pw_toolbar_layout id; with attachToRoot false, root
    // only provides layout parameters.
    return ViewDataBinding.<PwToolbarLayoutBinding>inflateInternal(inflater, R.layout.pw_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PwToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwToolbarLayoutBinding>inflateInternal(inflater, R.layout.pw_toolbar_layout, null, false, component);
  }

  public static PwToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated toolbar view; the cast expects it to be a pw_toolbar_layout root.
    return (PwToolbarLayoutBinding)bind(component, view, R.layout.pw_toolbar_layout);
  }
}
