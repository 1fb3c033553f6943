/*
 * Picture-in-picture track view built on ImageTrackView, with its strip height fixed at 32dp.
 * adjustOffset clamps a trim against the asset's c_3 or d_3. It then applies the trim through
 * EditorViewModel.trimAsset on the asset's lane from the shared EditorHolder timeline and
 * refreshes track data. bindAssets handles a split: this view keeps the source asset, and a new
 * sibling view takes the target, both sharing the image paths held before the split.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.app.Activity;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import jc.EditorHolder;

import app.media2.ScreenUtils;

import java.util.ArrayList;

public class PipTrackView extends ImageTrackView {

    public PipTrackView(Activity context, EditorViewModel viewModel) {
        super(context, viewModel);
    }

    @Override
    public final void adjustOffset(long offset, int trimInDirection) {
        if (offset == 0) {
            return;
        }
        // A negative offset is capped by c_3 when the direction is 1 and by d_3 when it is -1; for
        // example, -500 with c_3 = 300 becomes -300. Positive offsets pass unchanged.
        if (offset < 0 && getAsset() != null) {
            if (trimInDirection == 1) {
                if (-offset > getAsset().c_3) {
                    offset = -getAsset().c_3;
                }
            } else if (trimInDirection == -1) {
                if (-offset > getAsset().d_3) {
                    offset = -getAsset().d_3;
                }
            }
        }
        EditorViewModel viewModel = getViewModel();
        HVEAsset asset = getAsset();

        // Nothing is trimmed unless the asset, the timeline and the lane looked up by f_3 all
        // exist.
        if (asset != null) {
            EditorHolder editorHolder = EditorHolder.InstanceHolder.INSTANCE;
            if (editorHolder.getTimeline() != null) {
                com.huawei.hms.videoeditor.sdk.lane.Lane lane = editorHolder.getTimeline().v(asset.f_3);
                if (lane != null) {
                    EditorViewModel.trimAsset(lane, asset, offset, trimInDirection);
                    viewModel.refreshTrackData();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setDimension(ScreenUtils.dpToPx(32));
    }

    @Override
    public final void bindAssets(HVEAsset source, HVEAsset target) {
        setAsset(source);
        setViewUUID(source.l);
        setStartDuration(source.a_6);
        setbRealDuration(source.b_4 - source.a_6);


        // New view for the target asset; it covers image indices 0 to splitEndIndex, while this
        // view starts from splitStartIndex.
        PipTrackView trackView1 = new PipTrackView(activity, editorViewModel);
        trackView1.setViewUUID(target.l);
        trackView1.setAsset(target);
        trackView1.setStartDuration(target.a_6);
        trackView1.setbRealDuration(target.b_4 - target.a_6);
        trackView1.setStartIndex(0);
        trackView1.setEndIndex(splitEndIndex);

        this.setStartIndex(splitStartIndex);

        // If the image count has a fraction, such as 4.3, the end index becomes 4 + 1 = 5 so the
        // partial image is covered; a whole count such as 4 is used as is.
        double endIndex = this.getImageCount() % 1;
        if (endIndex == 0) {
            endIndex = this.getImageCount();
            this.setEndIndex((int) endIndex);
        } else {
            endIndex = this.getImageCount();
            this.setEndIndex((int) endIndex + 1);
        }
        // Every path from the three lists is moved out, the lists are cleared, and each path is
        // then re-added through addImagePath on both views.
        ArrayList<String> pathsLocal = new ArrayList<>();
        pathsLocal.addAll(imagePaths);
        pathsLocal.addAll(thumbnailPaths);
        pathsLocal.addAll(pendingPaths);
        imagePaths.clear();
        thumbnailPaths.clear();
        pendingPaths.clear();

        for (String imagePath : pathsLocal) {
            addImagePath(imagePath);
            trackView1.addImagePath(imagePath);
        }

        // The new view is marked complete when this view's thumbnails are done; otherwise it
        // starts getThumbNail itself.
        if (thumbNailComplete) {
            trackView1.setGetThumbNailComplete(true);
        } else {
            trackView1.getThumbNail();
        }
        trackView1.setTimeInPoint(target.c_3);
        trackView1.setTimeOutPoint(target.d_3);
        this.setTimeInPoint(source.c_3);
        this.setTimeOutPoint(source.d_3);
        // The parent must be a TrackViewFrameLayout; the new view is inserted at child index
        // target.e_3.
        trackView1.invalidate();
        ((TrackViewFrameLayout) this.getParent()).addView(trackView1, target.e_3);
        this.invalidate();
    }
}
