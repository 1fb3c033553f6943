package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.ImageAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * The main lane's clip list of the merged design: its clips (e) and the tail picture kept apart (f),
 * as DispatchingObserver (14) fills them. The written timeline draws the lane as its own track view.
 */
public abstract class ImageTrackRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<HVEAsset> e = new ArrayList<>();

    public ImageAsset f;
}
