package pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialFragment;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment;

import java.util.List;
import java.util.function.Supplier;

/**
 * One page a column, the column's id in its arguments ("columnId"): the picker's material page
 * (the fragment given) has a MaterialItemFragment a column, the editor's sticker, effect and sound
 * effect panels their own item pages. The list is held by reference.
 */
public final class MaterialPagerAdapter extends FragmentStateAdapter {
    public final List contents;

    /** Makes a column's page. */
    public final Supplier<Fragment> pages;

    public MaterialPagerAdapter(MaterialFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle, List list) {
        this(fragmentManager, lifecycle, list, MaterialItemFragment::new);
    }

    public MaterialPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List list, Supplier<Fragment> pages) {
        super(fragmentManager, lifecycle);
        this.contents = list;
        this.pages = pages;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("columnId", ((MaterialsCutContent) contents.get(position)).c);
        Fragment page = pages.get();
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
