/*
 * Builds one SoundEffectItemFragment per item of the list it was given, creating a fresh fragment
 * for each position the pager asks for.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;

import java.util.List;

public final class SoundEffectPagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so later changes to this list change the page count without notifying the
     * pager.
     */
    public final List items;
    public SoundEffectPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle,  List list) {
        super(fragmentManager, lifecycle);
        this.items = list;
    }
    @NonNull
    @Override
    public final Fragment createFragment(int i) {
        // Each item must be an audio MaterialsCutContent, or the cast throws ClassCastException.
        return SoundEffectItemFragment.newInstance((MaterialsCutContent) items.get(i));
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
