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

/**
 * The pages of the picker's material page (the fragment given): one MaterialItemFragment a column,
 * the column's id in its arguments. The list is held by reference.
 */
public final class MaterialPagerAdapter extends FragmentStateAdapter {
    public final List contents;

    public MaterialPagerAdapter(MaterialFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle, List list) {
        super(fragmentManager, lifecycle);
        this.contents = list;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("columnId", ((MaterialsCutContent) contents.get(position)).c);
        Fragment page = new MaterialItemFragment();
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }
}
