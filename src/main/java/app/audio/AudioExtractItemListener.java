/*
 * Ties AudioExtractActivity to the adapter's a_2 callback by keeping a final reference to the
 * activity, which is given once at construction.
 */
package app.audio;

import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.AudioExtractAdapter;

/**
 * 从视频中提取音频 - 点击子项
 */
public final class AudioExtractItemListener implements AudioExtractAdapter.a_2 {
    public final AudioExtractActivity activity;

    public AudioExtractItemListener(final AudioExtractActivity activity) {
        this.activity = activity;
    }
}
