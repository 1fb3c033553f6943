/*
 * Builds track rows from trackData.refreshEntries(). An entry's position picks the view type, and
 * onCreateViewHolder turns that type into a NormalLineView or a TrackViewFrameLayout. Binding
 * hands line views the shared store and state, and reconciles each frame's WaveTrackView children
 * with the assets of the entry's group. removeUnmatchedView drops one child per call, updateViews
 * rebinds children to assets by index, and syncTrackViews adds and removes views by asset
 * hashCode. Index errors during bind are caught, which can leave a row partly updated.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.c;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.PositionListener;
import app.ui.materials.DebouncedClickListener;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;
import com.huawei.hms.audioeditor.ui.viewmodel.AssetListHolder;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import util.log.LogUtil;

import click.ItemClickListener;

import java.util.List;

public class MainLineRecyclerViewAdapter extends RecyclerView.Adapter<MainLineRecyclerViewAdapter.TrackViewHolder> {

    /**
     * Source of the rows. refreshEntries() is called for each count, type, bind and id lookup, and
     * the row at a position is the entry at that index.
     */
    public final AssetListHolder trackData;

    public final Activity activity;

    public final EditTrackViewModel trackContext;

    public PositionListener callback;

    public MainLineRecyclerViewAdapter(AudioClipsActivity activity, AssetListHolder trackData, EditTrackViewModel trackContext) {
        this.activity = activity;
        this.trackData = trackData;
        this.trackContext = trackContext;
    }

    @NonNull
    @Override
    public final TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type 6 builds a TrackViewFrameLayout with last argument 0. Every type other than 1 and
        // 6, including 2 and -1 from getItemViewType, builds one with that type and last argument
        // 1.
        switch (viewType) {
            case 1:
                view = new NormalLineView(activity, trackContext);
                break;
            case 6:
                view = new TrackViewFrameLayout(activity, 6, trackContext, 0);
                break;
            default:
                view = new TrackViewFrameLayout(activity, viewType, trackContext, 1);
        }
        return new TrackViewHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // Entry position 6 maps to type 6, position 1 maps to type 2, and any other value gets -1.
        // All three reach the frame-layout branches of onCreateViewHolder.
        switch (trackData.refreshEntries().get(position).position) {
            case 6:
                viewType = 6;
                break;
            case 1:
                viewType = 2;
                break;
            default:
                viewType = -1; // 无效类型
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull MainLineRecyclerViewAdapter.TrackViewHolder holder, int position) {
        try {
            AssetListHolder.AssetEntry assetEntry = trackData.refreshEntries().get(position);
            if (holder.itemView instanceof NormalLineView) {
                NormalLineView lineView = (NormalLineView) holder.itemView;
                // Line views receive the adapter's store and state before the posted runnable
                // runs, because post only queues it for later on the view's thread.
                lineView.store = trackData.store;
                lineView.d_3 = trackData.state;
                lineView.post(new c(lineView, 1));
            }
            if (holder.itemView instanceof TrackViewFrameLayout) {
                TrackViewFrameLayout trackViewFrameLayout = (TrackViewFrameLayout) (holder.itemView);
                // A recycled frame that last showed another track index is emptied first, so its
                // children are never reconciled against this track's assets.
                if (trackViewFrameLayout.selectedIndex != assetEntry.group.trackIndex) {
                    trackViewFrameLayout.removeAllViews();
                }
                trackViewFrameLayout.selectedIndex = assetEntry.group.trackIndex;

                List<HAEAsset> haeAssetList = assetEntry.group.assets;
                switch (trackViewFrameLayout.trackType) {
                    // Exactly one reconciling path runs per bind. removeUnmatchedView drops only
                    // one child, so with three children and one asset the first bind leaves two
                    // children. updateViews is then skipped because 1 is less than 2, and a second
                    // bind is needed to reach one child.
                    case 2:
                        if (trackViewFrameLayout.getChildCount() > haeAssetList.size()) {// Delete the view without an asset, the remaining views shift forward.
                            removeUnmatchedView(trackViewFrameLayout, haeAssetList);
                        } else if (trackViewFrameLayout.getChildCount() == haeAssetList.size()) {// Same count: rebind each view to the asset at its index.
                            updateViews(trackViewFrameLayout, haeAssetList);
                        } else {// Add asset view.
                            syncTrackViews(trackViewFrameLayout, haeAssetList);
                        }
                        break;

                    case 6:
                        if (trackViewFrameLayout.getChildCount() > haeAssetList.size()) { // view与asset不匹配
                            removeUnmatchedView(trackViewFrameLayout, haeAssetList);
                        } else if (trackViewFrameLayout.getChildCount() == haeAssetList.size()) {
                            updateViews(trackViewFrameLayout, haeAssetList);
                        }
                        // After reconciling, a type-6 frame builds a fresh WaveTrackView for every
                        // asset on each bind. The child at the same index is removed and the new
                        // view is inserted at that index.
                        for (int i = 0; i < haeAssetList.size(); i++) {
                            HAEAsset haeAsset = haeAssetList.get(i);
                            trackViewFrameLayout.removeView(trackViewFrameLayout.getChildAt(i));
                            WaveTrackView trackView = new WaveTrackView(activity, trackContext);
                            // Each new view takes its trackId from the asset's l, which
                            // removeUnmatchedView later compares against.
                            trackView.trackId = haeAsset.l;
                            trackView.setAsset((AudioAsset) haeAsset);
                            trackViewFrameLayout.addView(trackView, i);
                        }
                        break;
                    default:
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException from the entry lookup, the per-index asset reads or the
            // helpers ends the bind here, with the row left as far as it got. The exception is not
            // rethrown.
            e.getMessage();
            int logLevel = LogUtil.logLevel;
        }
    }

    /**
     * Reconciles by asset hashCode rather than by position. It first removes children whose asset
     * matches no asset in the list, then appends a view for each asset that no child matches. With
     * children for A and B and assets B and C, A's view is removed and C's view is appended,
     * giving B, C. Appended views go at the end, so child order follows asset order only when new
     * assets come last. Every child must be a WaveTrackView.
     */
    public final void syncTrackViews(TrackViewFrameLayout viewFrameLayout, List<HAEAsset> haeAssets) {
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        for (int i = viewFrameLayout.getChildCount() - 1; i >= 0; i--) {
            WaveTrackView waveTrackView = (WaveTrackView) viewFrameLayout.getChildAt(i);
            boolean noExist = true;
            for (int m = 0; m < haeAssets.size(); m++) {
                HAEAsset haeAsset = haeAssets.get(m);
                if (waveTrackView.asset.hashCode() == haeAsset.hashCode()) {
                    noExist = false;
                }
            }
            // Remove views whose asset is no longer in the list.
            if (noExist) {
                viewFrameLayout.removeView(viewFrameLayout.getChildAt(i));
            }
        }

        for (int j = 0; j < haeAssets.size(); j++) {
            HAEAsset haeAsset = haeAssets.get(j);
            boolean noExist = true;
            for (int n = 0; n < viewFrameLayout.getChildCount(); n++) {
                WaveTrackView trackView = (WaveTrackView) viewFrameLayout.getChildAt(n);
                if (trackView.asset.hashCode() == haeAsset.hashCode()) {
                    noExist = false;
                }
            }
            if (noExist) {
                WaveTrackView waveTrackView = new WaveTrackView(activity, trackContext);
                waveTrackView.trackId = haeAsset.l;
                waveTrackView.setAsset((AudioAsset) haeAsset);
                viewFrameLayout.addView(waveTrackView);
            }
        }
    }

    /**
     * Removes at most one child per call: the first whose trackId equals no asset's assetId. It then
     * rebinds the remaining children by index, but only when both the assets and the children are
     * non-empty.
     */
    public static void removeUnmatchedView(TrackViewFrameLayout trackViewFrameLayout, List<HAEAsset> haeAssetList) {
        int index = -1;
        for (int i = 0; i < trackViewFrameLayout.getChildCount(); i++) {
            boolean isEqual = true;
            WaveTrackView trackView = (WaveTrackView) trackViewFrameLayout.getChildAt(i);

            for (HAEAsset haeAsset : haeAssetList) {
                // Matching uses equals on trackId, so every child's trackId must be non-null.
                if (trackView.trackId.equals(haeAsset.l)) {
                    isEqual = false;
                    break;
                }
            }

            if (isEqual) {
                index = i;
                break;
            }
        }

        // When every child matches some asset, as with ids a, a, b against assets a, b, the last
        // child is removed instead.
        if (index < 0) {
            index = trackViewFrameLayout.getChildCount() - 1;
        }
        trackViewFrameLayout.removeView(trackViewFrameLayout.getChildAt(index));

        // Rebinding needs at least as many assets as the remaining children, because updateViews
        // reads the assets by index.
        if (haeAssetList.size() >= trackViewFrameLayout.getChildCount() && trackViewFrameLayout.getChildCount() > 0) {
            updateViews(trackViewFrameLayout, haeAssetList);
        }
    }

    /**
     * Pairs child i with asset i. There must be at least as many assets as children, and each must
     * be an AudioAsset, otherwise get or the cast fails.
     */
    public static void updateViews(TrackViewFrameLayout trackViewFrameLayout, List<HAEAsset> haeAssetList) {
        for (int i = 0; i < trackViewFrameLayout.getChildCount(); i++) {
            AudioAsset haeAsset = (AudioAsset) haeAssetList.get(i);
            WaveTrackView trackView = (WaveTrackView) trackViewFrameLayout.getChildAt(i);
            trackView.trackId = haeAsset.l;
            trackView.setAsset(haeAsset);
            trackView.updateLayoutWidth();
        }
    }

    @Override
    public final int getItemCount() {
        return trackData.refreshEntries().size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is always the position, and the group lookup leaves the result unchanged. An
        // entry that moves therefore gets a different id.
        if (trackData.refreshEntries().get(position).group != null) {
            trackData.refreshEntries().get(position).group.getClass();
        }
        return position;
    }

    public final class TrackViewHolder extends RecyclerView.ViewHolder {
        public TrackViewHolder(@NonNull View itemView) {
            super(itemView);
            // The debounced click listener is set once, when the holder is created, not on each
            // bind.
            itemView.setOnClickListener(new DebouncedClickListener(new ItemClickListener(0, this, itemView)));
        }
    }
}
