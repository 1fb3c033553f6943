package com.welsalia.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The views of R.layout.ahzy_dialog_good_comment (the rating prompt): its cancel and confirm buttons. */
public abstract class AhzyDialogGoodCommentBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    protected AhzyDialogGoodCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancel, TextView confirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
    }
}
