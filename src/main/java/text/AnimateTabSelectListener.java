package text;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;

import app.span.ValueListener;

import analytics.UploadSettings;

/**
 * Handles a switch between animation tabs: resets the fragment's working state, then picks the
 * animation type.
 */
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
        fragment.s.setVisibility(View.GONE);
        fragment.u.setVisibility(View.VISIBLE);
        // 动画类型切换
        fragment.v = newValue;
        // 记录选中动画下标
        fragment.J = 0;

        fragment.p.listData.postValue(null);
        // 重置结构
        fragment.N.clear();
        fragment.Q = false;
        // N is cleared and refilled from O, so each tab starts from the same contents.
        fragment.N.addAll(fragment.O);
        fragment.r.b(fragment.N);

        // Tab 0 maps to ENTER, 1 to LEAVE, and every other value to LOOP.
        if (fragment.v == 0) {
            fragment.H = TextAnimation.Type.ENTER;
        } else if (fragment.v == 1) {
            fragment.H = TextAnimation.Type.LEAVE;
        } else {
            fragment.H = TextAnimation.Type.LOOP;
        }
        if (fragment.I == null) {
            return;
        }
        // v was set to newValue above, so every lookup here reads the same entry of I.
        fragment.q.descriptionText.postValue(((MaterialsCutContent) fragment.I.get(newValue)).b);
        MaterialsCutContent model = (MaterialsCutContent) fragment.I.get(fragment.v);
        UploadSettings settings = UploadSettings.InstanceHolder.instance;
        settings.lastReportTime = System.currentTimeMillis();
        settings.reportInterval = System.currentTimeMillis();
        settings.name = ((MaterialsCutContent) fragment.I.get(fragment.v)).c;

        fragment.p.loadPage(model, fragment.J);
    }
}
