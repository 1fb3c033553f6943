/*
 * Feeds a ViewPager2 one text template item page per column in the list, each page made fresh with
 * its column's id, path and type as arguments.
 */
package texttemplate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment;

import java.util.List;

public final class TextTemplatePagerAdapter extends FragmentStateAdapter {
    /**
     * Held as given, not copied; getItemCount reads its size on each call.
     */
    public final List contents;

    public TextTemplatePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List list) {
        super(fragmentManager, lifecycle);
        this.contents = list;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int position) {
        // Items must be MaterialsCutContent or the cast throws ClassCastException.
        MaterialsCutContent content = (MaterialsCutContent) this.contents.get(position);
        int marker = TextTemplateItemFragment.INIT_MARKER;
        // Arguments go in a Bundle so the page can be rebuilt from them when the state adapter
        // restores it.
        Bundle bundle = new Bundle();
        bundle.putString("columnId", content.contentId);
        bundle.putString("columnPath", content.contentPath);
        bundle.putInt("columnType", content.getType());
        Fragment fragment = new TextTemplateItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.contents.size();
    }
}
