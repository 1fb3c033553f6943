// Small replacement of com.rainy.dialog.CommonBindDialog (an outside dialog library, not served
// here): a dialog that shows a data-binding layout and hands its binding to the binder.
package com.rainy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CommonBindDialog<VB extends ViewDataBinding> extends BaseDialog {
    /** The binder: gets the layout's binding and the dialog once the view exists. */
    public Function2<? super VB, ? super Dialog, Unit> t;
    private VB binding;

    public Function2<? super VB, ? super Dialog, Unit> getAction() {
        return t;
    }

    /** Same as setting t. */
    public void setAction(Function2<? super VB, ? super Dialog, Unit> action) {
        t = action;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, u, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (t != null) {
            t.invoke(binding, getDialog());
        }
    }

    @Nullable
    public VB getBinding() {
        return binding;
    }
}
