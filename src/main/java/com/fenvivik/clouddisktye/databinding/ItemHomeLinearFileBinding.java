package com.fenvivik.clouddisktye.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.item_home_linear_file; no view of it is bound.
 */
public abstract class ItemHomeLinearFileBinding extends ViewDataBinding {
  public ItemHomeLinearFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
