/*
 * Observes loaded animation-category lists for the text-animation fragment, copying them into its
 * columns, building one TextSpan tab per item and selecting a starting tab. The index values given
 * at construction go unchanged into every TextSpan. Only a non-empty list reports a cache timing
 * event and updates the fragment; null or empty lists change nothing.
 */
package text;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.analytics.MaterialCacheEvent;
import app.log.LogUtils;

import app.span.TextSpan;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;

import java.util.ArrayList;
import java.util.List;

public final class AnimateDataObserver implements Observer<List<MaterialsCutContent>>
{
    public final int index;
    public final int selectedIndex;
    public final int defaultIndex;

    public final EditTextAnimateFragment fragment;

    public AnimateDataObserver(EditTextAnimateFragment fragment, int index, int selectedIndex, int defaultIndex)
    {
        this.fragment = fragment;
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.defaultIndex = defaultIndex;
    }


    @Override
    public void onChanged(List<MaterialsCutContent> materialsCutContents)
    {
        if (materialsCutContents != null && materialsCutContents.size() > 0) {
            long time1 = System.currentTimeMillis();
            // Reports the span from fragment.requestTime to now, along with the constants 9 and
            // true.
            MaterialCacheEvent.reportCache(fragment.requestTime, time1, 9, true);
            // Clearing before addAll makes columns mirror exactly the latest list, so tab
            // positions line up with the columns indices read by the tab select listener.
            fragment.columns.clear();

            fragment.columns.addAll(materialsCutContents);
            final List<TextSpan> list = new ArrayList<>();
            int len = materialsCutContents.size();
            for (int i = 0; i < len; i++) {
                // defaultIndex is passed twice, filling both of the last two TextSpan arguments.
                list.add(new TextSpan(materialsCutContents.get(i).b, false, index, selectedIndex, defaultIndex, defaultIndex));
            }
            fragment.tabLayout.setTabs(list);
            fragment.loadingIndicator.a();

            Bundle bundle1 = fragment.getArguments();
            // A missing argument bundle is replaced by an empty one, so the flag below reads as
            // false.
            if (bundle1 == null) {
                bundle1 = new Bundle();
            }
            // Reading the flag must not break the UI, so any failure falls back to false
            boolean TEXT_ANIM_OPERATE;
            try {
                TEXT_ANIM_OPERATE = bundle1.getBoolean("TEXT_ANIM_OPERATE", false);
            } catch (Exception e) {
                LogUtils.logError("SafeBundle getBoolean exception : " + e.getMessage());
                TEXT_ANIM_OPERATE = false;
            }
            if (TEXT_ANIM_OPERATE) {
                // fragment.selectedTab indexes list directly, so it must lie within 0..size-1 when the flag
                // is set.
                fragment.tabLayout.selectTab((TextSpan) list.get(fragment.selectedTab));
            } else {
                // Without the flag the first tab is selected; list is non-empty here because of
                // the size check above.
                fragment.tabLayout.selectTab(list.get(0));
            }
        }
    }
}
