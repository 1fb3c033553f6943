package com.fenvivik.clouddisktye.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.item_home_file; no view of it is bound.
 */
public abstract class ItemHomeFileBinding extends ViewDataBinding {
  public ItemHomeFileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
