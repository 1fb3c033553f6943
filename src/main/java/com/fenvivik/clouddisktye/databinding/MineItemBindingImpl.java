/*
 * Wraps a layout whose inflation yields several root views. mapBindings scans the whole array into
 * a one-slot array, the base class takes root[0] as its root, and setRootTag records this binding
 * on every view of the array.
 */
package com.fenvivik.clouddisktye.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** No variables and no bound views. */
public class MineItemBindingImpl extends MineItemBinding {
    public MineItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private MineItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // An empty root array cannot work, because the base class needs root[0].
        super(bindingComponent, root[0], 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is accepted and nothing is ever dirty, so every remaining override does nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
