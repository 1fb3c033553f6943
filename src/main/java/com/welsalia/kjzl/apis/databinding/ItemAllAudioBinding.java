/*
 * Declares the row binding for item_all_audio. It exposes a button image and a name text, plus two
 * bindable variables: a click listener and an AudioContBean. All bind and inflate overloads
 * resolve to the item_all_audio layout id, using DataBindingUtil's default component when none is
 * given. The setters are abstract, so a subclass decides how a new value is stored and applied.
 * The getters simply return the protected fields.
 */
package com.welsalia.kjzl.apis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.apis.R;
import com.welsalia.kjzl.apis.data.bean.AudioContBean;

public abstract class ItemAllAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btn;

  @NonNull
  public final TextView name;

  /**
   * The bindable fields are protected so that a subclass setter can write them. The getters read
   * them directly and do no work of their own.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected AudioContBean mViewModel;

  public ItemAllAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.name = name;
  }

  public static ItemAllAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view's layout being item_all_audio.
    return (ItemAllAudioBinding)bind(component, view, R.layout.item_all_audio);
  }

  @NonNull
  public static ItemAllAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAllAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supports adapter-style inflation: pass the list's parent with attachToRoot false so that the
    // row keeps its layout params.
    return (ItemAllAudioBinding)inflateInternal(inflater, R.layout.item_all_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAllAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemAllAudioBinding)inflateInternal(inflater, R.layout.item_all_audio, null, false, component);
  }

  /**
   * The subclass supplies this setter. Any rebind a new listener needs happens there, not in the
   * getter below.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setViewModel(@Nullable AudioContBean viewModel);

  @Nullable
  public AudioContBean getViewModel() {
    // Returns whatever the field holds, which is null until a view model has been stored.
    return mViewModel;
  }
}
