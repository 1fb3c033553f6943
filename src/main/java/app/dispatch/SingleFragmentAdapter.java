/*
 * Supplies a ViewPager2 with exactly one page, the panel's existing page fragment.
 */
package app.dispatch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;

public final class SingleFragmentAdapter extends FragmentStateAdapter {
    public final AudioMaterialPanelFragment panel;
    public SingleFragmentAdapter(AudioMaterialPanelFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.panel = fragment;
    }
    @NonNull
    @Override
    public final Fragment createFragment(int i) {
        // Position is ignored and panel.page is handed back as it is, so it must be set and
        // non-null before the pager first asks.
        return panel.page;
    }
    @Override
    public final int getItemCount() {
        // Fixed at 1 whatever page holds. Changing it would call createFragment again and return the
        // same instance.
        return 1;
    }
}
