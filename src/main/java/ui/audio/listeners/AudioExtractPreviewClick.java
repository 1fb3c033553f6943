/*
 * Opens MediaPreviewActivity for a tapped media item and expects a result under request code 1000.
 * When the adapter flag i is true, it first moves the stored position h to this row and refreshes
 * the old and new rows. If the host is an AudioExtractActivity, it also records the position there
 * and restyles that activity's view i. Before launching, the item is stored as currentMedia on
 * adapter.e.
 */
package ui.audio.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.AudioExtractAdapter;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity;

public final class AudioExtractPreviewClick implements View.OnClickListener {
    public final AudioExtractAdapter adapter;
    public final int position;
    public final MediaData mediaData;

    public AudioExtractPreviewClick(AudioExtractAdapter adapter, int position, MediaData mediaData) {
        this.adapter = adapter;
        this.position = position;
        this.mediaData = mediaData;
    }

    @Override
    public void onClick(View v) {
        // A null activity ends the click before any position, style or currentMedia changes.
        Activity activity = adapter.c.get();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, MediaPreviewActivity.class);
        if (adapter.i) {
            int temp = adapter.h;
            adapter.h = position;
            adapter.notifyItemChanged(temp);
            adapter.notifyItemChanged(position);

            if (activity instanceof AudioExtractActivity) {
                AudioExtractActivity audioExtractActivity = (AudioExtractActivity) activity;
                audioExtractActivity.j = position;
                audioExtractActivity.i.setBackgroundResource(R.drawable.background_card_selector);
                audioExtractActivity.i.setTextColor(audioExtractActivity.getResources().getColor(R.color.white));
            }
        }
        intent.putExtra("mediainfo", mediaData);
        intent.putExtra("bus_type", 2);
        // isAudioExtract carries the same flag i that decided above whether the stored position
        // moved, while bus_type is fixed at 2.
        intent.putExtra("isAudioExtract", adapter.i);
        adapter.e.currentMedia = mediaData;
        // The result returns to the activity's onActivityResult with request code 1000.
        activity.startActivityForResult(intent, 1000);
    }
}
