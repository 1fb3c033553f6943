/*
 * Abstract binding for one row of the test list. It exposes the row's only text view as tvTitle
 * and holds two variables for a subclass to set: the row's text as a String in mViewModel, and a
 * click listener.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.item_test: one row of the test list, showing its item's text.
 */
public abstract class ItemTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mViewModel;

  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  public ItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable String viewModel);

  /**
   * Both setters are abstract, so how either value reaches the view is decided by the subclass.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);
}
