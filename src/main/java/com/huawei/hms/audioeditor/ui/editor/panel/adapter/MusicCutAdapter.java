/*
 * Binds MaterialsCutContent rows in a BaseDelegateAdapter list, showing a name, a download or use
 * control, a progress area and a playing indicator. Two volatile positions, shared with the click
 * listeners that receive this adapter, set per-row state: downloadPosition shows the progress
 * layout, and playPosition swaps the music icon for an animated AudioColumnView. The model's g and
 * B fields then choose which control is shown. Each bind attaches fresh debounced listeners for
 * download, retry and use.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import app.common.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.BaseDelegateAdapter;
import com.huawei.hms.audioeditor.ui.common.widget.AudioColumnView;

import java.util.LinkedHashMap;
import java.util.List;

import app.ui.materials.DebouncedClickListener;
import material.panel.click.MaterialDownloadClickListener;
import material.panel.click.MaterialDownloadRetryClickListener;
import material.panel.click.PanelItemClickListener;
import util.log.LogUtil;

import display.DensityUtils;
import app.media2.TimeFormatter;

/**
 * MusicCutAdapter
 *
 */
public class MusicCutAdapter extends BaseDelegateAdapter {

    /**
     * Created empty in the constructor as a LinkedHashMap, so iteration keeps insertion order.
     */
    public final LinkedHashMap downloadingIds;

    public MusicCutListener listener;

    /**
     * 音频下载位置
     */
    public volatile int downloadPosition = -1;

    /**
     * -1 matches no row. setPlayPosition sets it and rebinds every row.
     */
    public volatile int playPosition = -1;

    /**
     * 构造函数
     *
     * @param context     context
     * @param datas       datas
     * @param layoutResId layoutResId
     */
    public MusicCutAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
        downloadingIds = new LinkedHashMap<>();
    }

    @Override
    public final void convert(RViewHolder helper, Object content, int upPosition, int position) {
        MaterialsCutContent materialsContent = (MaterialsCutContent) content;
        AudioColumnView columnView = helper.getView(R.id.audio_column_view);
        ImageView mMusicIconImage = helper.getView(R.id.music_icon);
        TextView mNameTv = helper.getView(R.id.music_name_tv);
        TextView mDurationTv = helper.getView(R.id.local_duration_tv);
        ImageView mDownloadImg = helper.getView(R.id.music_download_icon);
        ProgressBar progressBar = helper.itemView.findViewById(R.id.progress_bar);
        TextView progressValueText = helper.itemView.findViewById(R.id.progress_value_text);
        TextView mUseTv = helper.getView(R.id.music_use_tv);
        FrameLayout progressLayout = helper.getView(R.id.music_download_progress_layout);

        // The name's maximum width is the screen width minus 195 dp. For example, a 1080 px screen
        // where 195 dp is 585 px gives 495 px.
        int width = DensityUtils.getScreenWidth(context);
        int margin = DensityUtils.dpToPx(context, 195.0F);
        mNameTv.setMaxWidth(width - margin);
        // The fields below are read from data at upPosition, while position is the value compared
        // with downloadPosition and playPosition.
        MaterialsCutContent model = (MaterialsCutContent) data.get(upPosition);
        if (position == this.downloadPosition) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }

        // animating is flipped and invalidated only when it changes, so rebinding a row that is
        // already playing does not restart its drawing.
        if (position == this.playPosition) {
            mMusicIconImage.setVisibility(View.GONE);
            columnView.setVisibility(View.VISIBLE);
            if (!columnView.animating) {
                columnView.animating = true;
                columnView.invalidate();
            }
        } else {
            mMusicIconImage.setVisibility(View.VISIBLE);
            if (columnView.animating) {
                columnView.animating = false;
                columnView.invalidate();
            }
            columnView.setVisibility(View.GONE);
        }

        mNameTv.setText(model.d_3);

        try {
            float second = Float.parseFloat(null);
            long ms = (long) (second * 1000f);
            mDurationTv.setText(TimeFormatter.formatDuration(ms));
        } catch (NumberFormatException | NullPointerException exception) {
            LogUtil.logInfo("mDurationTv NumberFormatException!");
        }
        // A non-blank g sets the model's B to 2 and shows the use text instead of the download
        // icon. It also overrides the progress visibility set from downloadPosition above. Because
        // it runs first, the B checks below do not match that row.
        if (!AppUtils.isBlank(model.g)) {
            progressLayout.setVisibility(View.GONE);
            mDownloadImg.setVisibility(View.GONE);
            mUseTv.setVisibility(View.VISIBLE);
            progressValueText.setText("");
            model.B = 2;
        }

        // B 0 shows only the download icon and clears the progress text. B 1 shows only the
        // progress layout. Any other B keeps the visibility set above.
        if (model.B == 0) {
            mDownloadImg.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            mUseTv.setVisibility(View.GONE);
            progressValueText.setText("");
        }

        if (model.B == 1) {
            mDownloadImg.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            mUseTv.setVisibility(View.GONE);
        }

        // New listeners are made on every bind so each captures this row's position, upPosition,
        // views and model. Tapping the whole row goes to the download listener, the download icon
        // goes to the retry listener, and the use text goes to PanelItemClickListener.
        helper.itemView.setOnClickListener(new DebouncedClickListener(new MaterialDownloadClickListener(position, upPosition, progressLayout, mDownloadImg, progressBar,
            model, helper, this)));
        mDownloadImg.setOnClickListener(new DebouncedClickListener(new MaterialDownloadRetryClickListener(position, upPosition,
            progressLayout, mDownloadImg, progressBar, model, helper, this)));
        mUseTv.setOnClickListener(new DebouncedClickListener(new PanelItemClickListener(this, position, upPosition)));
    }

    /**
     * setPlayPosition
     *
     * @param position position
     */
    public final void setPlayPosition(int position) {
        // Rebinding every row lets the previously playing row stop its animation and the new one
        // start it; passing -1 stops them all.
        this.playPosition = position;
        notifyDataSetChanged();
    }

    /**
     * MusicCutListener
     */
    public interface MusicCutListener {
        /**
         * A downloaded row was tapped: play or pause it.
         *
         * @param position position
         * @param subPosition subPosition
         */
        void onPlayClick(int position, int subPosition);

        /**
         * The row's use text: add the material.
         *
         * @param position position
         */
        void onUseClick(int position);

        /**
         * onDownloadClick
         *
         * @param position    position
         * @param subPosition subPosition
         */
        void onDownloadClick(int position, int subPosition);
    }
}
