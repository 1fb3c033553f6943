/*
 * An androidx Observer that rebuilds the material panel's tab rows and page from a list of
 * MaterialsCutContent entries. The first entry's children become the bottom tabs and columns, led
 * by a synthetic item titled with R.string.text_all. A second entry's children fill the top row
 * the same way. It then creates a new SoundEffectItemFragment for chosenColumn(), sets a
 * SingleFragmentAdapter on the view pager and registers the tab listeners, which route later taps
 * back through page.showColumn. spanCount, itemStyle and itemWidth are fixed per observer and go
 * into every TabStyle.
 */
package app.dispatch;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tab.TabStyle;
import util.log.LogUtil;

public final class MaterialsObserver implements Observer {

    public final int itemStyle;
    public final int itemWidth;
    public final AudioMaterialPanelFragment instance;
    public final int spanCount;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object lifecycle) {
        int itemWidth = this.itemWidth;
        List list = (List) lifecycle;
        AudioMaterialPanelFragment sdkAudio = this.instance;
        // 8 is View.GONE. This and loadingView.a() run on every change, even for a null or empty list.
        sdkAudio.loadingLayout.setVisibility(8);
        sdkAudio.loadingView.a();
        if (list != null && list.size() > 0) {
            // The four lists are cleared only for a non-empty delivery. If the first entry then
            // has no C list, they stay empty and nothing is rebuilt.
            sdkAudio.bottomColumns.clear();
            sdkAudio.topColumns.clear();
            sdkAudio.bottomTabs.clear();
            sdkAudio.topTabs.clear();
            if (((MaterialsCutContent) list.get(0)).C != null) {
                List<MaterialsCutContent> C = new ArrayList<>(((MaterialsCutContent) list.get(0)).C);
                // The synthetic item copies e and b from the parent entry, but its b is
                // overwritten in the loop below like every other item's.
                MaterialsCutContent m = new MaterialsCutContent();
                m.d_3 = sdkAudio.getString(R.string.text_all);
                m.e = ((MaterialsCutContent) list.get(0)).e;
                m.b = ((MaterialsCutContent) list.get(0)).b;
                // Inserts into a copy of the observed entry's C list, so the same entry delivered
                // twice does not gain a second "all" item.
                C.add(0, m);
                for (MaterialsCutContent materialsCutContent : C) {
                    LogUtil.logWarn(materialsCutContent.toString());
                    // The list is a copy, but its elements are the entry's own child objects, so
                    // this write changes them in the observed data too.
                    materialsCutContent.b = "sound_section";
                    TabStyle tab = new TabStyle<>(materialsCutContent.d_3, this.spanCount, this.itemStyle, itemWidth, itemWidth);
                    sdkAudio.bottomTabs.add(tab);
                }
                // bottomColumns stays parallel to bottomTabs: index 0 is the synthetic item and
                // index k is child k-1. For example, three children give four tabs and four
                // columns.
                sdkAudio.bottomColumns.addAll(C);
                // The top row is built only when a second entry with children exists; otherwise topTabLayout
                // is left as it was.
                if (list.size() > 1 && ((MaterialsCutContent) list.get(1)).C != null) {
                    List<MaterialsCutContent> C2 = new ArrayList<>(((MaterialsCutContent) list.get(1)).C);
                    MaterialsCutContent m2 = new MaterialsCutContent();
                    m2.d_3 = sdkAudio.getString(R.string.text_all);
                    m2.e = ((MaterialsCutContent) list.get(1)).e;
                    m2.b = ((MaterialsCutContent) list.get(1)).b;
                    C2.add(0, m2);
                    for (MaterialsCutContent materialsCutContent2 : C2) {
                        materialsCutContent2.b = "sound_section";
                        TabStyle tab2 = new TabStyle<>(materialsCutContent2.d_3, this.spanCount, this.itemStyle, itemWidth, itemWidth);
                        sdkAudio.topTabs.add(tab2);
                    }
                    sdkAudio.topColumns.addAll(C2);
                    sdkAudio.topTabLayout.d(sdkAudio.topTabs);
                    sdkAudio.topTabLayout.setVisibility(0);
                    // Top tab 0, the synthetic item, is passed to topTabLayout.f.
                    sdkAudio.topTabLayout.f((TabStyle) sdkAudio.topTabs.get(0));
                    TabTopLayout topTab = sdkAudio.topTabLayout;
                    removeListenersOfType(topTab.a, TopTabSelectListener.class);
                    topTab.a.add(new TopTabSelectListener(sdkAudio));
                }
                // page is assigned before any tab listener is added, since both listener types
                // call page.showColumn. It is built after the column lists are filled.
                sdkAudio.page = SoundEffectItemFragment.newInstance(sdkAudio.chosenColumn());
                sdkAudio.viewPager.setAdapter(new SingleFragmentAdapter(sdkAudio, sdkAudio.getChildFragmentManager(), sdkAudio.getLifecycle()));
                sdkAudio.bottomTabLayout.d(sdkAudio.bottomTabs);
                sdkAudio.bottomTabLayout.f((TabStyle) sdkAudio.bottomTabs.get(0));
                TabTopLayout bottomTab = sdkAudio.bottomTabLayout;
                // A listener added by an earlier update is removed before the new one is
                // appended, so repeated updates register only one.
                removeListenersOfType(bottomTab.a, BottomTabSelectListener.class);
                bottomTab.a.add(new BottomTabSelectListener(sdkAudio));
            }
        }
    }

    /**
     * Uses an explicit Iterator so that matching entries can be removed while walking the list.
     * isInstance also matches subclasses. An empty list is left unchanged.
     */
    private static void removeListenersOfType(List<?> listeners, Class<?> type) {
        for (Iterator<?> it = listeners.iterator(); it.hasNext(); ) {
            if (type.isInstance(it.next())) {
                it.remove();
            }
        }
    }

    public MaterialsObserver(AudioMaterialPanelFragment sdkAudio, int spanCount, int itemStyle, int itemWidth) {
        this.instance = sdkAudio;
        this.spanCount = spanCount;
        this.itemStyle = itemStyle;
        this.itemWidth = itemWidth;
    }
}
