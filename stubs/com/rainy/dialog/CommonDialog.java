// Small replacement of com.rainy.dialog.CommonDialog (an outside dialog library, not served here):
// a dialog that shows a plain layout and hands its root view to the binder.
package com.rainy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CommonDialog extends BaseDialog {
    /** The binder: gets the layout's root view and the dialog once the view exists. */
    public Function2<? super View, ? super Dialog, Unit> t;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(u, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (t != null) {
            t.invoke(view, getDialog());
        }
    }
}
