/*
 * Holds the two buttons handed in by the concrete binding. Unlike the delete-file binding, it
 * declares no static inflate or bind helpers of its own.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.dialog_delete_search_history: its cancel and delete buttons.
 */
public abstract class DialogDeleteSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  public DialogDeleteSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }
}
