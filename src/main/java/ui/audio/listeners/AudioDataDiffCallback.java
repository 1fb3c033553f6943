package ui.audio.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.huawei.hms.videoeditor.ui.common.bean.AudioData;

public final class AudioDataDiffCallback extends DiffUtil.ItemCallback<AudioData> {

    public AudioDataDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(@NonNull AudioData audioDataOld, @NonNull AudioData audioDataNew) {
        // Identity is path alone, the same field LocalMusicItemClick uses as the data source. A null
        // path on the old item throws.
        return audioDataOld.path.equals(audioDataNew.path);
    }

    @Override
    public boolean areContentsTheSame(@NonNull AudioData oldAudio, @NonNull AudioData newAudio) {
        return oldAudio.equals(newAudio);
    }
}
