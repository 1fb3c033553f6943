/*
 * Exposes the cancel label, text input and confirm label of pw_add_category_layout as typed,
 * non-null fields. Its static factories either inflate that layout or attach to a view that is
 * already inflated. Every path ends in one library call keyed by R.layout.pw_add_category_layout,
 * so the object returned already holds all three views.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.lib_password_book.R;

public abstract class PwAddCategoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText edInput;

  @NonNull
  public final TextView succeed;

  /**
   * The views arrive already found and cast by the concrete subclass. _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  public PwAddCategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, EditText edInput, TextView succeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.edInput = edInput;
    this.succeed = succeed;
  }

  @NonNull
  public static PwAddCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout_* attributes
    // have no parent LayoutParams to resolve against. Use the three-argument overload when the
    // result goes into a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwAddCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PwAddCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates the concrete binding through the component in one step, so
    // the caller gets the layout and its binding together.
    return ViewDataBinding.<PwAddCategoryLayoutBinding>inflateInternal(inflater, R.layout.pw_add_category_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PwAddCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwAddCategoryLayoutBinding>inflateInternal(inflater, R.layout.pw_add_category_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from pw_add_category_layout instead of creating a new one, and
   * reuses the default component that inflate also uses.
   */
  public static PwAddCategoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwAddCategoryLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PwAddCategoryLayoutBinding)bind(component, view, R.layout.pw_add_category_layout);
  }
}
