/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, and
 * turns a layout tag back into its resource id. getDataBinder first maps the resource id to a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag before it
 * builds the binding. getLayoutId uses the reverse table in InnerLayoutIdLookup, so both tables
 * must list the same four layouts with the same tag strings. Other mappers are chained in through
 * collectDependencies.
 */
package com.welsalia.kjzl.apis;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.kjzl.apis.databinding.ActivityExtractAudioSelectAudioBindingImpl;
import com.welsalia.kjzl.apis.databinding.FragmentSimopleDialogBindingImpl;
import com.welsalia.kjzl.apis.databinding.ItemAllAudioBindingImpl;
import com.welsalia.kjzl.apis.databinding.ItemMyAudioBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the audio picker's four data-binding layouts to their binding classes; other layouts give
 * null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not one of these four.
   */
  private static final int LAYOUT_ACTIVITYEXTRACTAUDIOSELECTAUDIO = 1;

  private static final int LAYOUT_FRAGMENTSIMOPLEDIALOG = 2;

  private static final int LAYOUT_ITEMALLAUDIO = 3;

  private static final int LAYOUT_ITEMMYAUDIO = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extract_audio_select_audio, LAYOUT_ACTIVITYEXTRACTAUDIOSELECTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_simople_dialog, LAYOUT_FRAGMENTSIMOPLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_audio, LAYOUT_ITEMALLAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_audio, LAYOUT_ITEMMYAUDIO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout that is not listed gets 0 and falls through to return null, which leaves it to the
    // chained mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root inflated from one of these layouts carries a tag such as "layout/item_all_audio_0".
      // Without a tag the layout cannot be confirmed, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXTRACTAUDIOSELECTAUDIO: {
          // Only the exact tag string matches. A view whose tag names another layout reaches the
          // throw below, so a mismatched pair of layout id and view fails loudly instead of
          // binding the wrong views.
          if ("layout/activity_extract_audio_select_audio_0".equals(tag)) {
            return new ActivityExtractAudioSelectAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extract_audio_select_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMOPLEDIALOG: {
          if ("layout/fragment_simople_dialog_0".equals(tag)) {
            return new FragmentSimopleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simople_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLAUDIO: {
          if ("layout/item_all_audio_0".equals(tag)) {
            return new ItemAllAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYAUDIO: {
          if ("layout/item_my_audio_0".equals(tag)) {
            return new ItemMyAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_audio is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds from several root views, so the array form always yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only three ids get names here: 0, onItemClickListener (18) and viewModel (26). Any other id,
    // viewmodel (27) included, gives null.
    return localId == BR._all ? "_all" : localId == BR.onItemClickListener ? "onItemClickListener"
        : localId == BR.viewModel ? "viewModel" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Chains the library's base-adapter mapper, so bindings known to it are found as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the same tag strings that getDataBinder checks. A tag changed in one place but not
     * the other makes getLayoutId and getDataBinder disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_extract_audio_select_audio_0", R.layout.activity_extract_audio_select_audio);
      sKeys.put("layout/fragment_simople_dialog_0", R.layout.fragment_simople_dialog);
      sKeys.put("layout/item_all_audio_0", R.layout.item_all_audio);
      sKeys.put("layout/item_my_audio_0", R.layout.item_my_audio);
    }
  }
}
