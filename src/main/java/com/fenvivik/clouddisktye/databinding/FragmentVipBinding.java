package com.fenvivik.clouddisktye.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.fragment_vip; no view of it is bound.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {
  public FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
