/*
 * Rebuilds the sound effect panel's tabs and pages whenever a new list of items arrives. Each
 * delivery hides x and calls the loading view's a(). A non-empty list then replaces p and q,
 * installs a fresh pager adapter over the same list and selects the first tab. A null or empty
 * list leaves the old tabs and pages in place.
 */
package app.dispatch;

import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment;

import java.util.Iterator;
import java.util.List;

import util.log.LogUtil;
import tab.TabStyle;

public final class SoundEffectListObserver implements Observer {
    public final SoundEffectPanelFragment panel;
    public final int width;
    public final int height;
    public final int index;
    /**
     * The three ints go unchanged into every TabStyle; index fills two of its slots.
     */
    public SoundEffectListObserver(SoundEffectPanelFragment container, int maxDigitsWithGroupingSeparators, int heightPadding, int i) {
        this.panel = container;
        this.width = maxDigitsWithGroupingSeparators;
        this.height = heightPadding;
        this.index = i;
    }
    @Override
    public final void onChanged(Object object) {
        int i = width;
        int height = this.height;
        int i1 = index;
        List list = (List) object;
        SoundEffectPanelFragment host = panel;
        host.x.setVisibility(View.GONE);
        host.loadingView.a();
        if (list != null && list.size() > 0) {
            // Both lists are cleared first so a repeat delivery does not append duplicates.
            host.p.clear();
            host.q.clear();
            host.p.addAll(list);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                MaterialsCutContent itemData = (MaterialsCutContent) it.next();
                LogUtil.logWarn(itemData.toString());
                // Tabs follow list order, so tab k matches pager page k, which
                // PagePositionListener relies on when it jumps by index.
                TabStyle tab = new TabStyle<>(itemData.d_3, i, height, i1, i1);
                host.q.add(tab);
            }
            SoundEffectPagerAdapter adapter = new SoundEffectPagerAdapter(host.getChildFragmentManager(), host.getLifecycle(), list);
            host.viewPager.setAdapter(adapter);
            host.tabLayout.d(host.q);
            // q has at least one entry here because the list was non-empty.
            host.tabLayout.f((TabStyle) host.q.get(0));
        }
    }
}
