/*
 * Gives typed access to the views of pw_add_fragment: three row layouts, a spinner and three text
 * views. It also holds three bindable values: a page object, a toolbar description and a view
 * model. The getters only read the stored fields. The setters are abstract, so the concrete class
 * decides how each value reaches the layout. The static inflate and bind methods work like the
 * other bindings here and all resolve to R.layout.pw_add_fragment.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.lib_password_book.R;
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragment;
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragmentViewModel;

import toolbar.ToolbarBean;

public abstract class PwAddFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout pwAccountLayout;

  @NonNull
  public final RelativeLayout pwCategoryLayout;

  @NonNull
  public final RelativeLayout pwNameLayout;

  @NonNull
  public final Spinner pwSpinner;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @Bindable
  protected PwAddFragment mPage;

  @Bindable
  protected ToolbarBean mToolbarBean;

  @Bindable
  protected PwAddFragmentViewModel mViewModel;

  /**
   * The seven views are passed in ready-made; this class only keeps them in final fields, so they
   * cannot be swapped after construction.
   */
  public PwAddFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout pwAccountLayout, RelativeLayout pwCategoryLayout,
      RelativeLayout pwNameLayout, Spinner pwSpinner, TextView tvAccount, TextView tvName,
      TextView tvPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pwAccountLayout = pwAccountLayout;
    this.pwCategoryLayout = pwCategoryLayout;
    this.pwNameLayout = pwNameLayout;
    this.pwSpinner = pwSpinner;
    this.tvAccount = tvAccount;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
  }

  /**
   * Returns whatever mPage currently holds, which is null until a value is assigned.
   */
  @Nullable
  public PwAddFragment getPage() {
    return mPage;
  }

  /**
   * Abstract, so each concrete binding supplies its own storage and refresh for the page value.
   */
  public abstract void setPage(@Nullable PwAddFragment page);

  @Nullable
  public ToolbarBean getToolbarBean() {
    return mToolbarBean;
  }

  /**
   * Abstract, like setPage; the concrete binding decides which parts of the layout depend on the
   * toolbar value.
   */
  public abstract void setToolbarBean(@Nullable ToolbarBean toolbarBean);

  @Nullable
  public PwAddFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, like the other setters; passing null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable PwAddFragmentViewModel viewModel);

  @NonNull
  public static PwAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout_* attributes on the root are not
    // resolved until the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PwAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout and the concrete binding are created
    // together through the given component.
    return ViewDataBinding.<PwAddFragmentBinding>inflateInternal(inflater, R.layout.pw_add_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PwAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwAddFragmentBinding>inflateInternal(inflater, R.layout.pw_add_fragment, null, false, component);
  }

  /**
   * Attaches to a view already inflated from pw_add_fragment instead of inflating it again.
   */
  public static PwAddFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwAddFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PwAddFragmentBinding)bind(component, view, R.layout.pw_add_fragment);
  }
}
