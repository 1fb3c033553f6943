/*
 * Gives ViewPager2 one EffectItemFragment for each column of the effects panel. Each page learns
 * its column from the "columnId" argument, which holds that column's c.
 */
package app.ui.tab;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectItemFragment;

import java.util.List;

/** The effects panel's pages: an EffectItemFragment a column, the column's id as "columnId". */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List<MaterialsCutContent> columns;

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<MaterialsCutContent> columns) {
        super(fragmentManager, lifecycle);
        this.columns = columns;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The id goes in through setArguments, not a constructor, so the fragment has it again
        // when the system recreates it.
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columns.get(position).c);
        Fragment page = new EffectItemFragment();
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so a change to it needs a notify call on this adapter
        // before the pager shows it.
        return columns.size();
    }
}
