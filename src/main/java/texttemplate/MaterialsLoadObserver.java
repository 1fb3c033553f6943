/*
 * Reacts to a freshly loaded list of material columns by rebuilding a fragment's tabs and pager.
 * The type given at construction picks the fragment: 0 casts it to the text template panel and any
 * other value to the material fragment, so the fragment passed must match. Each column becomes a
 * tab labelled with its content name and sized from the margins and itemSize; the pager gets an
 * adapter over the same list and the first tab is selected. A null or empty list leaves the
 * fragment untouched.
 */
package texttemplate;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialFragment;

import app.analytics.MaterialCacheEvent;

import app.span.TextSpan;

import pager.MaterialPagerAdapter;

import java.util.Iterator;
import java.util.List;

public final class MaterialsLoadObserver implements Observer {
    public final BaseFragment fragment;
    public final int itemSize;
    public final int leftMargin;
    public final int topMargin;
    public final int type;

    public MaterialsLoadObserver(BaseFragment baseFragment, int leftMargin, int topMargin, int itemSize, int type) {
        this.type = type;
        this.fragment = baseFragment;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.itemSize = itemSize;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                TextTemplatePanelFragment textTemplatePanelFragment = (TextTemplatePanelFragment) this.fragment;
                int size = this.itemSize;
                List contents = (List) obj;
                int panelMarker = TextTemplatePanelFragment.INIT_MARKER;
                // Returning here before any change also keeps tabList.get(0) below from failing.
                if (contents == null || contents.size() <= 0) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Reports the load as a cache event spanning requestStartTime to now.
                MaterialCacheEvent.reportCache(textTemplatePanelFragment.requestStartTime, currentTimeMillis, 19, true);
                // The fragment keeps its own copy of the items; clear followed by addAll replaces
                // rather than appends.
                textTemplatePanelFragment.contentList.clear();
                textTemplatePanelFragment.contentList.addAll(contents);
                textTemplatePanelFragment.tabList.clear();
                // 4 is View.INVISIBLE: the error text hides but keeps its space.
                textTemplatePanelFragment.errorText.setVisibility(4);
                Iterator it = contents.iterator();
                while (it.hasNext()) {
                    TextSpan tab = new TextSpan(((MaterialsCutContent) it.next()).contentName, true, Integer.valueOf(this.leftMargin), Integer.valueOf(this.topMargin), size, size);
                    textTemplatePanelFragment.tabList.add(tab);
                    // 8 is View.GONE: the loading view and indicator go once tabs exist.
                    textTemplatePanelFragment.loadingView.setVisibility(8);
                    textTemplatePanelFragment.indicatorView.hide();
                }
                textTemplatePanelFragment.viewPager.setAdapter(new TextTemplatePagerAdapter(textTemplatePanelFragment.getChildFragmentManager(), textTemplatePanelFragment.getLifecycle(), contents));
                textTemplatePanelFragment.tabLayout.setTabs(textTemplatePanelFragment.tabList);
                // -1 is ViewPager2's default limit, leaving offscreen page creation to its
                // RecyclerView.
                textTemplatePanelFragment.viewPager.setOffscreenPageLimit(-1);
                textTemplatePanelFragment.tabLayout.selectTab((TextSpan) textTemplatePanelFragment.tabList.get(0));
                return;
            default:
                MaterialFragment materialFragment = (MaterialFragment) this.fragment;
                int materialSize = this.itemSize;
                List materials = (List) obj;
                int materialMarker = MaterialFragment.initMarker;
                if (materials == null || materials.size() <= 0) {
                    return;
                }
                // Only a different list is cleared; clearing the same list would empty the one
                // about to be shown.
                if (materialFragment.contentList != materials) {
                    materialFragment.contentList.clear();
                }
                materialFragment.contentList = materials;
                // The list comes again when the service refreshes it: the tabs are made anew.
                materialFragment.tabList.clear();
                materialFragment.errorLayout.setVisibility(4);
                Iterator it2 = materials.iterator();
                while (it2.hasNext()) {
                    TextSpan tab = new TextSpan(((MaterialsCutContent) it2.next()).contentName, true, Integer.valueOf(this.leftMargin), Integer.valueOf(this.topMargin), 16, 16, materialSize, materialSize);
                    materialFragment.tabList.add(tab);
                }
                // This adapter also receives the fragment itself, unlike the text template
                // adapter.
                materialFragment.viewPager.setAdapter(new MaterialPagerAdapter(materialFragment, materialFragment.getChildFragmentManager(), materialFragment.getLifecycle(), materials));
                materialFragment.tabLayout.setTabs(materialFragment.tabList);
                materialFragment.tabLayout.selectTab((TextSpan) materialFragment.tabList.get(0));
                return;
        }
    }
}
