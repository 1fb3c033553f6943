/*
 * Reacts to a tab change in the animation panel by resetting paging and loading the column behind
 * the new tab. The fragment's selected tab becomes the new position and its page goes back to 0.
 * The shown list is reset to noneContents and handed to the adapter, and then the first page of
 * the chosen column is requested through v. oldValue and newValue are cast to TextSpan but not
 * otherwise read.
 */
package app.media4;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;

import analytics.UploadSettings;
import app.span.TextSpan;
import app.span.ValueListener;

import java.util.ArrayList;

public final class PanelSelectListener implements ValueListener {
    public final AnimationPanelFragment fragment;

    public PanelSelectListener(AnimationPanelFragment animationPanelFragment) {
        this.fragment = animationPanelFragment;
    }

    @Override
    public final void onValueChanged(int position, Object oldValue, Object newValue) {
        AnimationPanelFragment animationPanelFragment = this.fragment;
        TextSpan textSpan = (TextSpan) oldValue;
        TextSpan textSpan2 = (TextSpan) newValue;

        animationPanelFragment.selectedTab = position;
        animationPanelFragment.page = 0;
        animationPanelFragment.R_2 = false;
        ArrayList arrayList = animationPanelFragment.shownContents;
        // The same list is cleared and refilled in place, so the previous tab's items are gone
        // before the adapter receives it.
        arrayList.clear();
        arrayList.addAll(animationPanelFragment.noneContents);
        animationPanelFragment.animationAdapter.b(arrayList);
        ArrayList arrayList2 = animationPanelFragment.columns;
        // When J is set, w must be a valid index into it. Both timestamps and the name from item c
        // are recorded before the page K (now 0) of that column is asked for.
        if (arrayList2 != null) {
            animationPanelFragment.selectedColumn = (MaterialsCutContent) arrayList2.get(animationPanelFragment.selectedTab);
            UploadSettings settings = UploadSettings.InstanceHolder.instance;
            // Both report fields are set from the current time.
            settings.lastReportTime = System.currentTimeMillis();
            settings.reportInterval = System.currentTimeMillis();
            settings.name = ((MaterialsCutContent) arrayList2.get(animationPanelFragment.selectedTab)).c;
            animationPanelFragment.v.loadPage(animationPanelFragment.selectedColumn, animationPanelFragment.page);
        }
    }
}
