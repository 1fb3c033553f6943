/*
 * Gives typed access to the two views of the activity_extract_audio_select_audio layout, a tab
 * strip and a swipe pager. It also offers static factories that either inflate that layout or
 * attach to a view that is already inflated. Every bind and inflate overload ends in the base
 * class's bind or inflateInternal with the same layout id, uses the default binding component when
 * none is passed, and casts the result to this type. The two view fields are set once in the
 * constructor and never change afterwards.
 */
package com.welsalia.kjzl.apis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welsalia.kjzl.apis.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityExtractAudioSelectAudioBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpContent;

  /**
   * _localFieldCount tells the base class how many observable fields it may track. The two views
   * arrive ready-made from the subclass and are stored as they are.
   */
  public ActivityExtractAudioSelectAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  public static ActivityExtractAudioSelectAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExtractAudioSelectAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the base lookup builds, and the cast depends on it
    // naming this layout.
    return (ActivityExtractAudioSelectAudioBinding)bind(component, view, R.layout.activity_extract_audio_select_audio);
  }

  @NonNull
  public static ActivityExtractAudioSelectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExtractAudioSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExtractAudioSelectAudioBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot are passed straight through to the inflater, so with attachToRoot
    // false the root only supplies layout params.
    return (ActivityExtractAudioSelectAudioBinding)inflateInternal(inflater, R.layout.activity_extract_audio_select_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExtractAudioSelectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not applied at inflate time.
    return (ActivityExtractAudioSelectAudioBinding)inflateInternal(inflater, R.layout.activity_extract_audio_select_audio, null, false, component);
  }
}
