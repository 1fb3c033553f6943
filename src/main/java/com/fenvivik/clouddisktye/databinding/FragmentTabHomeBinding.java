package com.fenvivik.clouddisktye.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.fragment_tab_home; no view of it is bound.
 */
public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  public FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
