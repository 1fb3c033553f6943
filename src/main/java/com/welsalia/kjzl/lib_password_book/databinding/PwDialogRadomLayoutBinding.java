/*
 * Exposes the 18 views of pw_dialog_radom_layout as typed, non-null fields. These are: two text
 * views for a title and a shown value, add, minus and close images, a number display, four check
 * boxes, grouping layouts, and several action labels. The inflate and bind factories match the
 * rest of the package and all resolve to R.layout.pw_dialog_radom_layout. This class only stores
 * the views; the concrete subclass finds them and passes them in.
 */
package com.welsalia.kjzl.lib_password_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.lib_password_book.R;

public abstract class PwDialogRadomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView pwAbove;

  @NonNull
  public final ImageView pwCancelDialog;

  /**
   * Typed as a plain View, so callers can use only View methods on it unless they cast it
   * themselves.
   */
  @NonNull
  public final View pwContentView;

  @NonNull
  public final ImageView pwImageAdd;

  @NonNull
  public final ImageView pwImageMinus;

  @NonNull
  public final RelativeLayout pwNumLayout;

  /**
   * The four check boxes are separate fields with no grouping object, so reading them together is
   * left to the caller.
   */
  @NonNull
  public final CheckBox pwRbAz;

  @NonNull
  public final CheckBox pwRbAzShort;

  @NonNull
  public final CheckBox pwRbNum;

  @NonNull
  public final CheckBox pwRbSpecial;

  @NonNull
  public final LinearLayout pwRuleLayout;

  @NonNull
  public final TextView pwShowPassword;

  @NonNull
  public final TextView pwTvAgain;

  @NonNull
  public final TextView pwTvGenerate;

  @NonNull
  public final TextView pwTvNum;

  @NonNull
  public final RelativeLayout pwTvPassword;

  @NonNull
  public final TextView tvPasswordNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is fixed and followed by the subclass call that supplies each view.
   * Changing the order here means changing that call in the same way.
   */
  public PwDialogRadomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pwAbove, ImageView pwCancelDialog, View pwContentView, ImageView pwImageAdd,
      ImageView pwImageMinus, RelativeLayout pwNumLayout, CheckBox pwRbAz, CheckBox pwRbAzShort,
      CheckBox pwRbNum, CheckBox pwRbSpecial, LinearLayout pwRuleLayout, TextView pwShowPassword,
      TextView pwTvAgain, TextView pwTvGenerate, TextView pwTvNum, RelativeLayout pwTvPassword,
      TextView tvPasswordNum, TextView tvTitle) {
    // Lets the base class record the root and the observable-field count before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.pwAbove = pwAbove;
    this.pwCancelDialog = pwCancelDialog;
    this.pwContentView = pwContentView;
    this.pwImageAdd = pwImageAdd;
    this.pwImageMinus = pwImageMinus;
    this.pwNumLayout = pwNumLayout;
    this.pwRbAz = pwRbAz;
    this.pwRbAzShort = pwRbAzShort;
    this.pwRbNum = pwRbNum;
    this.pwRbSpecial = pwRbSpecial;
    this.pwRuleLayout = pwRuleLayout;
    this.pwShowPassword = pwShowPassword;
    this.pwTvAgain = pwTvAgain;
    this.pwTvGenerate = pwTvGenerate;
    this.pwTvNum = pwTvNum;
    this.pwTvPassword = pwTvPassword;
    this.tvPasswordNum = tvPasswordNum;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PwDialogRadomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the dialog root's layout_* attributes are not
    // resolved; use the three-argument overload with a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PwDialogRadomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PwDialogRadomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and creates the concrete binding together, returning it with all 18 view fields
    // set.
    return ViewDataBinding.<PwDialogRadomLayoutBinding>inflateInternal(inflater, R.layout.pw_dialog_radom_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PwDialogRadomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PwDialogRadomLayoutBinding>inflateInternal(inflater, R.layout.pw_dialog_radom_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from pw_dialog_radom_layout without inflating it again.
   */
  public static PwDialogRadomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwDialogRadomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the concrete class, which makes this cast succeed for
    // views from this layout.
    return (PwDialogRadomLayoutBinding)bind(component, view, R.layout.pw_dialog_radom_layout);
  }
}
