package com.fenvivik.clouddisktye.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed holder for R.layout.dialog_recyle_file_more: the restore and delete rows of a recycled
 * file's sheet.
 */
public abstract class DialogRecyleFileMoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlHuifu;

  @NonNull
  public final RelativeLayout rlShanchu;

  public DialogRecyleFileMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlHuifu, RelativeLayout rlShanchu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHuifu = rlHuifu;
    this.rlShanchu = rlShanchu;
  }
}
