/*
 * Declares the row binding for item_my_audio. It holds seven views: a play button, delete, edit
 * and share icons, the name and description texts, and a divider. It also holds two bindable
 * variables, a click listener and a MyAudioItemViewModel. Static bind and inflate overloads all
 * resolve to the item_my_audio layout id and cast to this type, using the default component when
 * none is given. The setters are abstract and the getters return the protected fields, so values
 * reach the views only through a subclass's setters and its binding pass.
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

import model.MyAudioItemViewModel;

import com.welsalia.kjzl.apis.R;

public abstract class ItemMyAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView desc;

  /**
   * The divider is typed as a plain View because only its visibility is driven.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView share;

  /**
   * In the implementation below, this one listener is attached to btn, delete, edit and share
   * together.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected MyAudioItemViewModel mViewModel;

  /**
   * The parameter order is btn, delete, desc, divideLine, edit, name, share. The subclass casts
   * its mapped slots into exactly this order.
   */
  public ItemMyAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn, ImageView delete, TextView desc, View divideLine, ImageView edit, TextView name,
      ImageView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.delete = delete;
    this.desc = desc;
    this.divideLine = divideLine;
    this.edit = edit;
    this.name = name;
    this.share = share;
  }

  public static ItemMyAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from item_my_audio.
    return (ItemMyAudioBinding)bind(component, view, R.layout.item_my_audio);
  }

  @NonNull
  public static ItemMyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For list rows, pass the parent with attachToRoot false so that the row takes its layout
    // params without being added yet.
    return (ItemMyAudioBinding)inflateInternal(inflater, R.layout.item_my_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so its root layout params are not applied.
    return (ItemMyAudioBinding)inflateInternal(inflater, R.layout.item_my_audio, null, false, component);
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    // Returns the stored listener, or null if none has been set.
    return mOnItemClickListener;
  }

  /**
   * Implementations must re-register observers on the new model's selected and playing.
   */
  public abstract void setViewModel(@Nullable MyAudioItemViewModel viewModel);

  @Nullable
  public MyAudioItemViewModel getViewModel() {
    // Returns the stored model, or null before setViewModel has been called.
    return mViewModel;
  }
}
