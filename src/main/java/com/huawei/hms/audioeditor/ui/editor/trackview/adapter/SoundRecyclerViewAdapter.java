/*
 * Builds lane-head rows with sound on and off buttons from trackData.refreshEntries(), one row per
 * entry. For frame rows of trackType 2 whose track index has a lane in the timeline, the first
 * bind adds a card made by createLaneHead. Later binds restyle that card in place from the lane's
 * h value. The card's on and off halves pass the row's current position to onSoundToggled, which
 * reports the tap to callback. Rows whose group has no assets lose their card, and index errors
 * during bind are caught.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import app.common.AppUtils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.PositionListener;
import app.ui.materials.DebouncedClickListener;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.viewmodel.AssetListHolder;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import util.log.LogUtil;

import java.util.List;

public class SoundRecyclerViewAdapter extends RecyclerView.Adapter<SoundRecyclerViewAdapter.LaneHeadViewHolder> {

    public final AssetListHolder trackData;

    public final Activity activity;

    public final EditTrackViewModel trackContext;
    public PositionListener callback;

    public SoundRecyclerViewAdapter(AudioClipsActivity activity, AssetListHolder trackData, EditTrackViewModel trackContext) {
        this.activity = activity;
        this.trackData = trackData;
        this.trackContext = trackContext;
    }

    @NonNull
    @Override
    public final LaneHeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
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
        return new LaneHeadViewHolder(view);
    }

    /**
     * Static so the click listeners can call it with the adapter. Nothing happens without a
     * callback, or when position is -1, which is what getAdapterPosition gives for a holder that
     * is not bound. Empty groups are also skipped. Otherwise callback gets the tapped half (0 for
     * off, 1 for on) and the group's trackIndex. For example, an on tap on a row whose group has
     * trackIndex 4 reports 1 and 4.
     */
    public static void onSoundToggled(SoundRecyclerViewAdapter soundRecyclerViewAdapter, int pos, int position) {
        if (soundRecyclerViewAdapter.callback == null || position == -1) {
            return;
        }
        AssetListHolder.AssetEntry assetEntry = soundRecyclerViewAdapter.trackData.refreshEntries().get(position);
        if (assetEntry.group.assets.size() > 0) {
            soundRecyclerViewAdapter.callback.onPositionChanged(pos, assetEntry.group.trackIndex);
        }
    }

    /**
     * Inflates a fresh card for a row whose frame has no child yet. mode selects the look. A mode
     * of 1 puts the left background on the off half with ic_audio_sound_off. A mode of 3 puts the
     * right background on the on half with ic_audio_sound1 and the black off icon. Any other value
     * leaves both halves plain. onBindViewHolder repeats these three cases for an existing card,
     * so the two must change together.
     */
    public final LinearLayout createLaneHead(int mode, LaneHeadViewHolder frameHolder) {
        // Inflated with no parent, so the layout params are set here: 48 by 20 dp, with a 14 dp
        // top margin and 1 px on the other sides.
        LinearLayout laneHeadCard = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.lane_head_view, null, false);
        int width = AppUtils.dpToPx(48.0F);
        int height = AppUtils.dpToPx(20.0F);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(1, AppUtils.dpToPx(14.0F), 1, 1);
        laneHeadCard.setLayoutParams(layoutParams);
        // This holder only looks up the card's subviews. frameHolder is the row holder whose
        // position the taps report.
        LaneHeadViewHolder holder = new LaneHeadViewHolder(laneHeadCard);
        ImageView onImage = holder.onImage;
        LinearLayout on = holder.soundOnLayout;
        LinearLayout off = holder.soundOffLayout;
        Drawable offDraw;
        if (mode == 1) {
            off.setBackground(activity.getResources().getDrawable(R.drawable.lane_head_left_bg));
            on.setBackground(null);
            onImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
            offDraw = activity.getResources().getDrawable(R.drawable.ic_audio_sound_off);
        } else if (mode == 3) {
            on.setBackground(activity.getResources().getDrawable(R.drawable.lane_head_right_bg));
            off.setBackground(null);
            onImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound1));
            offDraw = activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black);
        } else {
            on.setBackground(null);
            off.setBackground(null);
            onImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
            offDraw = activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black);
        }
        holder.offImage.setImageDrawable(offDraw);
        off.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so a row that has moved reports its current
                // position.
                onSoundToggled(SoundRecyclerViewAdapter.this, 0, frameHolder.getAdapterPosition());
            }
        }));

        on.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSoundToggled(SoundRecyclerViewAdapter.this, 1, frameHolder.getAdapterPosition());
            }
        }));

        // A long press on the card passes an empty id to setSelectedAssetId and returns true,
        // which consumes the press.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                trackContext.setSelectedAssetId("");
                return true;
            }
        });

        return laneHeadCard;
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // Entry position 6 maps to type 6, position 1 maps to type 2, and any other value gets -1.
        // All three reach frame layouts in onCreateViewHolder.
        switch (trackData.refreshEntries().get(position).position) {
            case 6:
                viewType = 6;
                break;
            case 1:
                viewType = 2;
                break;
            default:
                viewType = -1;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(@NonNull LaneHeadViewHolder holder, int position) {
        try {
            AssetListHolder.AssetEntry assetEntry = trackData.refreshEntries().get(position);
            // Only frame rows carry a lane head, and other rows are left as they are.
            if (!(holder.itemView instanceof TrackViewFrameLayout)) {
                return;
            }
            TrackViewFrameLayout trackViewFrameLayout = (TrackViewFrameLayout) (holder.itemView);
            // selectedIndex is set before the lane lookup, which reads it.
            trackViewFrameLayout.selectedIndex = assetEntry.group.trackIndex;
            HAEAudioLane audioLane = trackContext.timeline.getLane(trackViewFrameLayout.selectedIndex);
            List<HAEAsset> haeAssetList = assetEntry.group.assets;
            // A group with no assets shows no card, so any existing card is removed.
            if (haeAssetList == null || haeAssetList.size() <= 0) {
                if (trackViewFrameLayout.getChildCount() > 0) {
                    trackViewFrameLayout.removeAllViews();
                }
                return;
            }
            // Without a lane from the timeline, or for other track types, the row keeps whatever
            // children it already has.
            if (trackViewFrameLayout.trackType == 2 && audioLane != null) {
                if (trackViewFrameLayout.getChildCount() <= 0) {
                    trackViewFrameLayout.addView(createLaneHead(audioLane.h, holder));
                } else {
                    // Child 0 is the card added by createLaneHead. Its views are found here rather
                    // than through the holder's fields, because those fields were looked up when
                    // the row was created, before the card existed.
                    LinearLayout childView = (LinearLayout) trackViewFrameLayout.getChildAt(0);
                    ImageView onImage = childView.findViewById(R.id.img_on);
                    ImageView offImage = childView.findViewById(R.id.img_off);
                    Drawable offDraw = null;
                    if (audioLane.h == 1) {
                        childView.findViewById(R.id.audio_sound_off).setBackground(activity.getResources().getDrawable(R.drawable.lane_head_left_bg));
                        childView.findViewById(R.id.audio_sound_on).setBackground(null);
                        onImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
                        offDraw = activity.getResources().getDrawable(R.drawable.ic_audio_sound_off);
                    } else if (audioLane.h == 3) {
                        childView.findViewById(R.id.audio_sound_off).setBackground(null);
                        childView.findViewById(R.id.audio_sound_on).setBackground(activity.getResources().getDrawable(R.drawable.lane_head_right_bg));
                        onImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound1));
                        offDraw = activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black);
                    } else {
                        childView.findViewById(R.id.audio_sound_off).setBackground(null);
                        childView.findViewById(R.id.audio_sound_on).setBackground(null);
                        onImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_audio_sound));
                        offDraw = activity.getResources().getDrawable(R.drawable.ic_audio_sound_off_black);
                    }
                    offImage.setImageDrawable(offDraw);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Index errors, for instance from the entry lookup, end the bind without any effect on
            // the caller, because the exception is not rethrown.
            e.getMessage();
            int logLevel = LogUtil.logLevel;
        }
    }

    @Override
    public final int getItemCount() {
        return trackData.refreshEntries().size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is always the position, and the group lookup leaves the result unchanged.
        if (trackData.refreshEntries().get(position).group != null) {
            trackData.refreshEntries().get(position).group.getClass();
        }
        return position;
    }

    /**
     * Serves two roles: the row holders, whose view is a frame, and the card's own holder inside
     * createLaneHead. Only the card's holder has its fields read.
     */
    public final class LaneHeadViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout soundOffLayout;
        public final LinearLayout soundOnLayout;
        public final ImageView offImage;
        public final ImageView onImage;

        public LaneHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            soundOffLayout = itemView.findViewById(R.id.audio_sound_off);
            soundOnLayout = itemView.findViewById(R.id.audio_sound_on);
            offImage = itemView.findViewById(R.id.img_off);
            onImage = itemView.findViewById(R.id.img_on);
        }
    }
}
