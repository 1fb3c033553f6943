package androidx.camera.view;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.AiTypeNameRecycleViewAdapter;

import app.sound.VoiceConfig;

import com.fenvivik.clouddisktye.module.search.SearchResultActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A listener made for a page's object (target) and one of its views (kind). Kind 2: the balance
 * panel's 2 kHz bar (its level 7; moving a bar switches to the custom preset). Kind 3: a speaker
 * tapped in the text-to-speech panel's style popup (PanelSetupCallback) becomes its only selected
 * one. Kind 13: the search results' pull to refresh searches again from the first page.
 */
public final class b implements AiTypeNameRecycleViewAdapter.ItemClickListener, AudioVerticalSeekBar.a_2,
        OnRefreshListener {
    public final Object target;
    public final int kind;

    public b(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void ItemSelected(int index) {
        if (kind == 3) {
            AiTypeNameRecycleViewAdapter adapter = ((AudioTextToSpeechPanelFragment) target).typeNameAdapter;
            List<VoiceConfig> rows = adapter.c;
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).enabled = i == index;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void a(int progress) {
        AudioBalancePanelFragment fragment = (AudioBalancePanelFragment) target;
        fragment.K();
        fragment.presetViewModel.level7 = progress;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        SearchResultActivity activity = (SearchResultActivity) target;
        activity.setResetPage(true);
        activity.getViewModel().searchWithSort(activity.getSearchFileName(), activity.getUserId(),
            activity.getSortOrder(), activity.getResetPage());
    }
}
