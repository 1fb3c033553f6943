// Small replacement of com.rainy.dialog.buttom.CommonBottomDialog (an outside dialog library, not
// served here): a bottom sheet that shows a data-binding layout and hands its binding to the binder.
package com.rainy.dialog.buttom;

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

public class CommonBottomDialog<VB extends ViewDataBinding> extends BaseBottomSheetDialog {
    /** The binder: gets the layout's binding and the dialog once the view exists. */
    public Function2<? super VB, ? super Dialog, Unit> o;
    private VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (o != null) {
            o.invoke(binding, getDialog());
        }
    }

    @Nullable
    public VB getBinding() {
        return binding;
    }
}
