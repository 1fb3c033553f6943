package com.fenvivik.clouddisktye.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.dialog_date_select; no view of it is bound.
 */
public abstract class DialogDateSelectBinding extends ViewDataBinding {
  public DialogDateSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
