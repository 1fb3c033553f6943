/*
 * Applies a tapped sound effect by taking the item at position from the hosting
 * SoundEffectItemFragment's collection A. It passes that item to t.a.postValue and then reports it
 * to AnalyticsReporter as a material click.
 */
package ui.audio.listeners;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.SoundEffectAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment;

import analytics.AnalyticsReporter;

public final class SoundEffectApplyClick implements View.OnClickListener {
    public final SoundEffectAdapter adapter;
    public final int position;

    public SoundEffectApplyClick(SoundEffectAdapter adapter, int groupPosition, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SoundEffectAdapter.OnDownloadListener audioListener = adapter.downloadListener;
        if (audioListener != null) {
            // A downloadListener of any type other than SoundEffectItemFragment.b throws
            // ClassCastException here, before anything is posted.
            SoundEffectItemFragment fragment = ((SoundEffectItemFragment.b) audioListener).this$0;
            // The item of A at position is posted to t.a and then reported. A null downloadListener skips both.
            fragment.t.a.postValue((MaterialsCutContent) fragment.A.get(position));
            AnalyticsReporter.reportMaterialClick((MaterialsCutContent) fragment.A.get(position));
        }
    }
}
