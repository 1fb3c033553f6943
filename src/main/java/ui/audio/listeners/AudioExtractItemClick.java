/*
 * Handles a tap on an audio-extract list row. It copies the row's position and media into the
 * hosting AudioExtractActivity as j and k, and gives that activity's view i the selector
 * background and white text. It then moves the adapter's stored position h to this row and
 * refreshes both the previous row and this one.
 */
package ui.audio.listeners;

import android.view.View;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.AudioExtractAdapter;

import app.audio.AudioExtractItemListener;

public final class AudioExtractItemClick implements View.OnClickListener {
    public final AudioExtractAdapter adapter;
    public final int position;
    public final MediaData mediaData;

    public AudioExtractItemClick(AudioExtractAdapter adapter, int position, MediaData mediaData) {
        this.adapter = adapter;
        this.position = position;
        this.mediaData = mediaData;
    }

    @Override
    public void onClick(View v) {
        // h is read before it is overwritten so the previously marked row can be refreshed
        // afterwards. Tapping the same row twice refreshes it twice.
        int temp = adapter.h;
        AudioExtractActivity activity = ((AudioExtractItemListener) adapter.g).activity;
        activity.j = position;
        activity.k = mediaData;
        activity.i.setBackgroundResource(R.drawable.background_card_selector);
        activity.i.setTextColor(activity.getResources().getColor(R.color.white));
        adapter.h = position;
        adapter.notifyItemChanged(temp);
        adapter.notifyItemChanged(position);
    }
}
