package ui.audio.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

public final class MediaDataDiffCallback extends DiffUtil.ItemCallback<MediaData> {

    public MediaDataDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(@NonNull MediaData mediaDataOld, @NonNull MediaData mediaDataNew) {
        // Identity is the path alone. A null path on the old item throws NullPointerException.
        return mediaDataOld.e.equals(mediaDataNew.e);
    }

    @Override
    public boolean areContentsTheSame(@NonNull MediaData old, @NonNull MediaData aNew) {
        return old.equals(aNew);
    }
}
