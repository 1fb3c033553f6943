/*
 * Contract for a binding-backed screen that supplies a layout id and sets up its views.
 */
package app.binding2;

import androidx.databinding.ViewDataBinding;

public interface BindingHost<T extends ViewDataBinding> {

    /**
     * init Views
     */
    void initViews();

    /**
     * get LayoutId
     */
    int getLayoutId();
}
