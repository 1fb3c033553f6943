/*
 * Receives a loaded list of animation columns and rebuilds the panel's tabs from it. A null or
 * empty list leaves the fragment untouched. Otherwise a cache event is reported and the fragment's
 * columns are replaced. One TextSpan is then built per column from its b, using the constructor's
 * start and end values and the selected value in both last slots. Finally the loading indicator's
 * a() runs and the tab at selectedTab is selected.
 */
package app.media4;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;

import app.analytics.MaterialCacheEvent;
import app.span.TextSpan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PanelContentObserver implements Observer {
    public final int selectedValue;
    public final int startValue;
    public final AnimationPanelFragment fragment;
    public final int endValue;

    public PanelContentObserver(AnimationPanelFragment animationPanelFragment, int startValue, int endValue, int selectedValue) {
        this.fragment = animationPanelFragment;
        this.startValue = startValue;
        this.endValue = endValue;
        this.selectedValue = selectedValue;
    }

    @Override
    public final void onChanged(Object o) {
        int selectedValue = this.selectedValue;
        List arrayList = (List) o;
        int i = AnimationPanelFragment.U;
        AnimationPanelFragment animationPanelFragment = this.fragment;
        if (arrayList != null && arrayList.size() > 0) {
            // The interval runs from the fragment's requestTime to the current time.
            MaterialCacheEvent.reportCache(animationPanelFragment.requestTime, System.currentTimeMillis(), 5, true);
            animationPanelFragment.columns.clear();
            animationPanelFragment.columns.addAll(arrayList);
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                MaterialsCutContent materialsCutContent = (MaterialsCutContent) it.next();
                arrayList2.add(new TextSpan(materialsCutContent.b, true, Integer.valueOf(startValue), Integer.valueOf(endValue), selectedValue, selectedValue));
            }
            animationPanelFragment.tabLayout.setTabs(arrayList2);
            animationPanelFragment.loadingIndicator.a();
            // selectedTab must be below the number of columns, or get throws
            // IndexOutOfBoundsException.
            animationPanelFragment.tabLayout.selectTab((TextSpan) arrayList2.get(animationPanelFragment.selectedTab));
        }
    }
}
