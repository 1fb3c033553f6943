/*
 * Handles a tab switch in the text-animation fragment: it shows the loading state, resets paging
 * and the shown list to noneContents, maps the tab index to an animation type, records the chosen
 * category in UploadSettings and asks the materials view model to load a page. It reads columns as
 * filled by the data observer, so tab positions must match column indices.
 */
package text;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;

import app.span.ValueListener;

import analytics.UploadSettings;

public final class AnimateTabSelectListener implements ValueListener
{
    public final EditTextAnimateFragment fragment;

    public AnimateTabSelectListener(EditTextAnimateFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onValueChanged(int newValue, Object oldSpan, Object newSpan)
    {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadingIndicator.setVisibility(View.VISIBLE);
        // 动画类型切换
        fragment.selectedTab = newValue;
        // 记录选中动画下标
        fragment.page = 0;

        // Posting null means listData observers get a null value before the new tab's page is
        // requested.
        fragment.materialsViewModel.listData.postValue(null);
        // 重置结构
        fragment.shownContents.clear();
        fragment.Q = false;
        // shownContents is cleared and refilled from noneContents, so each tab starts from the same contents.
        fragment.shownContents.addAll(fragment.noneContents);
        fragment.animationAdapter.b(fragment.shownContents);

        // Index 0 maps to ENTER, 1 to LEAVE, and any other value, for example 2, to LOOP.
        if (fragment.selectedTab == 0) {
            fragment.animationType = TextAnimation.Type.ENTER;
        } else if (fragment.selectedTab == 1) {
            fragment.animationType = TextAnimation.Type.LEAVE;
        } else {
            fragment.animationType = TextAnimation.Type.LOOP;
        }
        if (fragment.columns == null) {
            return;
        }
        // selectedTab was set to newValue above, so every lookup here reads the same entry of columns.
        fragment.titleViewModel.descriptionText.postValue(((MaterialsCutContent) fragment.columns.get(newValue)).b);
        MaterialsCutContent model = (MaterialsCutContent) fragment.columns.get(fragment.selectedTab);
        UploadSettings settings = UploadSettings.InstanceHolder.instance;
        // Both settings fields receive the current time, read by two separate calls.
        settings.lastReportTime = System.currentTimeMillis();
        settings.reportInterval = System.currentTimeMillis();
        settings.name = ((MaterialsCutContent) fragment.columns.get(fragment.selectedTab)).c;

        // page was reset to 0 above, so every tab switch loads the first page of the selected
        // category.
        fragment.materialsViewModel.loadPage(model, fragment.page);
    }
}
