/*
 * Recognises long presses and taps on its track children by watching touches as they are
 * dispatched, then passes every event on unchanged. ACTION_DOWN records the position and time. A
 * MOVE that is still within 20 px of that point after more than 500 ms marks a long press on the
 * WaveTrackView under the finger: the device vibrates, the track id is posted to titleLiveData,
 * and the parent stops intercepting. A quick UP selects the track under x or toggles an existing
 * selection. Any other UP clears the long-press flag on the wave tracks.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import app.common.AppUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import java.util.List;

import app.dispatch.PanelDispatchObserver;

public class TrackViewFrameLayout extends FrameLayout {
    public final EditTrackViewModel viewModel;
    public final Context context;
    public int trackType;
    /**
     * Horizontal inset added to each child's getLeftX() when hit-testing touch x; 18 dp is
     * converted to pixels once, at class load.
     */
    public static final int EDGE_OFFSET = AppUtils.dpToPx(18);
    public long downTime;
    public int selectedIndex = -1;
    public final Point downPoint = new Point();
    /**
     * Set by the long-press branch; while it is true, no new long press is detected in this
     * layout.
     */
    public boolean longPressed = false;

    public TrackViewFrameLayout(Activity context, EditTrackViewModel viewModel) {
        super(context);
        this.context = context;
        this.viewModel = viewModel;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The Activity is cast to LifecycleOwner, so an Activity that is not one fails here with
        // ClassCastException.
        viewModel.titleLiveData.observe((LifecycleOwner) context, new PanelDispatchObserver(this, 2));
    }


    public TrackViewFrameLayout(Activity context, int trackType, EditTrackViewModel viewModel, int voiceType) {
        super(context);
        this.context = context;
        this.viewModel = viewModel;
        this.trackType = trackType;
        // voiceType 0 gives a 30 dp tall row, and any other value gives 48 dp, for example
        // voiceType 1 gives dpToPx(48).
        int dp = voiceType == 0 ? 30 : 48;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(dp)));
        viewModel.titleLiveData.observe((LifecycleOwner) context, new PanelDispatchObserver(this, 2));
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action strips pointer-index bits, so multi-touch events still match these
        // cases.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is in this layout's coordinates; both MOVE and UP compare against
                // it.
                downPoint.x = (int) ev.getX();
                downPoint.y = (int) ev.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,40), then a move at (110,45) 600 ms later gives dx 10 and
                // dy 5, both under 20, and 600 > 500, so it is a long press. This is only checked
                // when a MOVE event arrives.
                if (!longPressed && Math.abs(downPoint.x - ev.getX()) < 20 && Math.abs(downPoint.y - ev.getY()) < 20 && System.currentTimeMillis() - downTime > 500) {
                    BaseTrackView trackView = null;
                    // Scanning stops at the first ImageView. If no track spans x, trackView stays
                    // null.
                    for (int i = 0; i < getChildCount(); i++) {
                        if (getChildAt(i) instanceof ImageView) {
                            break;
                        } else {
                            BaseTrackView candidate = (BaseTrackView) getChildAt(i);
                            // A child is hit only when x lies strictly between leftX+EDGE_OFFSET
                            // and that value plus the track width.
                            if ((candidate.getLeftX() + EDGE_OFFSET) < ev.getX() && (candidate.getLeftX() + EDGE_OFFSET + candidate.getTrackWidth()) > ev.getX()) {
                                trackView = candidate;
                                break;
                            }
                        }
                    }
                    // Only wave tracks take a long press; a null or any other BaseTrackView does
                    // nothing.
                    if (trackView instanceof WaveTrackView) {
                        // Any dragEdge value other than -1 suppresses the long press.
                        boolean isChanged = ((WaveTrackView) trackView).dragEdge != -1;
                        if (!isChanged) {
                            longPressed = true;
                            String[] perms = {Manifest.permission.VIBRATE};
                            // The vibration needs the VIBRATE permission; without it the long
                            // press still proceeds silently.
                            if (AppUtils.hasPermissions(context, perms)) {
                                // Get instance of Vibrator from current Context
                                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                if (v != null) {
                                    v.vibrate(80);
                                }
                            }
                            String trackId = trackView.trackId;
                            // postValue delivers the id later on the main thread, including to the
                            // PanelDispatchObserver registered in the constructors.
                            viewModel.titleLiveData.postValue(trackId);
                            // Stops ancestors from intercepting the rest of this gesture.
                            getParent().requestDisallowInterceptTouchEvent(true);
                            ((WaveTrackView) trackView).setLongPressed(true);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap uses the same 20 px box but needs under 500 ms, so an UP at exactly 500 ms
                // falls to the else branch.
                if (Math.abs(downPoint.x - ev.getX()) < 20 && Math.abs(downPoint.y - ev.getY()) < 20 && System.currentTimeMillis() - downTime < 500) {
                    //单击事件
                    float upPoiontX = ev.getX();
                    for (int i = 0; i < getChildCount(); i++) {
                        if (getChildAt(i) instanceof LinearLayout) {
                            break;
                        } else {
                            BaseTrackView trackView = (BaseTrackView) getChildAt(i);
                            if (trackView instanceof WaveTrackView) {
                                WaveTrackView waveTrackView = (WaveTrackView) trackView;
                                waveTrackView.setLongPressed(false);
                            }
                            // The master track ends the scan before its own hit test, so taps
                            // never select it or any child after it.
                            if (trackView instanceof WaveMasterTrackView){
                                break;
                            }
                            if ((trackView.getLeftX() + EDGE_OFFSET) < upPoiontX && (trackView.getLeftX() + EDGE_OFFSET + trackView.getTrackWidth()) > upPoiontX) {
                                String assetId = trackView.trackId;
                                // Tapping the already-selected track: a point inside any region of
                                // viewModel.waveTrackList keeps the selection; otherwise the id is
                                // replaced with an empty string before setSelectedAssetId.
                                if (assetId != null && assetId.equals(viewModel.assetIdLiveData.getValue())) {
                                    float x = ev.getX();
                                    float y = ev.getY();
                                    boolean isInArea = true;
                                    List<WaveTrackView.TouchRegion> pointLA = viewModel.waveTrackList;
                                    // Region bounds are strict. A null or empty list leaves
                                    // isInArea true.
                                    if (null != pointLA && pointLA.size() > 0) {
                                        for (int j = 0; j < pointLA.size(); j++) {
                                            if (x < (pointLA.get(j).right) && x > (pointLA.get(j).left) && y > (pointLA.get(j).top) && y < (pointLA.get(j).bottom)) {
                                                isInArea = false;
                                                break;
                                            }
                                        }
                                    }
                                    // a tap inside a touch region keeps the current selection
                                    if (!isInArea) {
                                        break;
                                    }
                                    assetId = "";
                                }
                                // Tapping a track that is not selected passes its id, which may be
                                // null.
                                viewModel.setSelectedAssetId(assetId);
                                break;
                            }
                        }
                    }
                } else {
                    // Covers UPs that moved 20 px or more, or were held 500 ms or longer; scanning
                    // stops at the first ImageView.
                    for (int i = 0; i < getChildCount(); ++i) {
                        if (getChildAt(i) instanceof ImageView) {
                            break;
                        } else {
                            BaseTrackView trackView = (BaseTrackView) getChildAt(i);
                            if (trackView instanceof WaveTrackView) {
                                WaveTrackView waveTrackView = (WaveTrackView) trackView;
                                waveTrackView.setLongPressed(false);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Always forwarded, so the children still receive every event.
        return super.dispatchTouchEvent(ev);
    }
}
