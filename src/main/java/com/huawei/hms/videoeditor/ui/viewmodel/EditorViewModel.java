/*
 * Central editor state for the UI, kept in an AndroidViewModel. It reads the editor, timeline and
 * first lane from the EditorHolder singleton each time it needs them, and reports results to views
 * by posting to its many MutableLiveData fields. Seeks run through x, which moves the editor, then
 * onTimeChanged (time M, mainAsset, currentTime), then the preview fragment U. Selection runs
 * through M(uuid), which posts selectAsset, keeps the keyframe track in N and lets
 * updateSelectedSnap choose the play-control mode. Edits such as trimming, adding audio or a tail,
 * reversing and freezing finish through X() and refreshTrackData(), which repost lane assets,
 * track groups and duration.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.PlaybackTimer;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.GraffitiInfo;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout;

import actions.AddAudioAction;
import actions.AddAudioRangeAction;
import actions.AddTailTask;
import app.media3.LaneLockCommand;
import app.media3.ReverseAction;
import app.command.UndoManager;
import app.analytics.AudioExportEvent;
import app.dispatch.TaskRunner;
import app.analytics.ErrorEvent;
import callback.SuccessCallback;
import util.StringUtils2;
import app.media2.ScreenUtils;
import messaging.ToastUtils;
import jc.EditorHolder;
import app.keyframe.KeyFrameTrack;
import text.MessageFormatter;
import speed.SpeedRange;
import app.ui.materials.EditorCallback;
import app.ui.materials.FreezeAnimationTask;
import app.log.LaneUtils;
import app.log.LogUtils;
import app.log.MediaProbe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EditorViewModel  extends AndroidViewModel {
    /**
     * Converted from dp to pixels once, when the class loads; updateSelectedSnap keeps only
     * keyframes whose snap distance is at most this value.
     */
    public static final int SNAP_THRESHOLD = ScreenUtils.dpToPx(9.0F); // 9dp

    public HashMap<Integer, List<SpeedRange>> laneMap;
    /**
     * Keyframe track of the current selection: M(uuid) sets it when the selected asset or effect
     * is a KeyFrameTrack and clears it otherwise, and updateSelectedSnap reads its timestamps and
     * frame index.
     */
    public KeyFrameTrack N;
    /**
     * Whole percent written by the reverse callback's onProgress; for example, done 30 of total
     * 120 gives 25.
     */
    public int reversePercent;
    /**
     * refreshTrackData clears its five group lists, refills them and posts this object through
     * trackData, so it must be assigned before that method runs.
     */
    public ItemListBuilder itemListBuilder;
    /**
     * Preview fragment that x, X and updateTrackView use without a null check; E and
     * stopEditorPlayback check it first.
     */
    public EditPreviewFragment U;
    /**
     * Last duration computed by updateDuration; appendAudioAsset uses it as the latest time at
     * which new audio may end.
     */
    public long timelineLengthValue;
    public String tempMarker;
    /**
     * Main-lane asset last posted through mainAsset; onTimeChanged compares against it by identity
     * so that it posts only when the asset changes.
     */
    public HVEAsset mainLaneAsset;
    public final MutableLiveData<Boolean> playState = new MutableLiveData<>();
    /**
     * Its value picks the scale factor in updateSelectedSnap; while it holds null, the snap search
     * stops before it posts a mode.
     */
    public final MutableLiveData<Integer> playbackStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Double> scale = new MutableLiveData<>();
    /** The timeline scrolls under a finger (false while a pinch zooms it). */
    public final MutableLiveData<Boolean> u = new MutableLiveData<>();
    /** A clip of the main lane is held down (TrackLongClickListener). */
    public final MutableLiveData<Boolean> n = new MutableLiveData<>();
    /** The timeline was scrolled or zoomed by a finger. */
    public final MutableLiveData<Boolean> timelineTouched = new MutableLiveData<>();
    public final MutableLiveData<Long> timelineLength = new MutableLiveData<>();
    public final MutableLiveData<List<HVEAsset>> lanesAssets = new MutableLiveData<>();
    /**
     * Uuid of the selected asset or effect, posted by M(uuid) and read back by h(), i(),
     * findSelectedLane and seekToSelection.
     */
    public final MutableLiveData<String> selectAsset = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<ItemListBuilder> trackData = new MutableLiveData<>();
    public final MutableLiveData<Long> currentTime = new MutableLiveData<>();
    public final MutableLiveData<Integer> playerState = new MutableLiveData<>();
    /**
     * Starts at -1 rather than null, so observers get an index even before anything is posted.
     */
    public final MutableLiveData<Integer> laneIndex = new MutableLiveData<>(Integer.valueOf(-1));
    public final MutableLiveData<String> tipMessage = new MutableLiveData<>();
    public final MutableLiveData<List<String>> coverPaths = new MutableLiveData<>();
    public final MutableLiveData<Boolean> coverState = new MutableLiveData<>();
    public final MutableLiveData<String> marker = new MutableLiveData<>();
    public final MutableLiveData<Integer> reverseProgress = new MutableLiveData<>();
    /**
     * Reverse progress code: reverseAsset posts 1 before starting, onProgress posts 2 for each
     * update, and onReverseFinished posts 3.
     */
    public final MutableLiveData<Integer> reverseState = new MutableLiveData<>();
    /**
     * The play-control mode (ADD, DELETE or HIDE) posted by w().
     */
    public final MutableLiveData<DefaultPlayControlView.b> visibility2 = new MutableLiveData<>();
    public final MutableLiveData<String> reverseHint = new MutableLiveData<>();
    public final MutableLiveData<GraffitiInfo> graffitiInfo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoad = new MutableLiveData<>();
    public final MutableLiveData<Boolean> enable = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<HVEAsset> mainAsset = new MutableLiveData<>();
    public final MutableLiveData<String> viewUuid = new MutableLiveData<>();
    public final MutableLiveData<String> tailPath = new MutableLiveData<>();
    public final MutableLiveData<String> bgPath = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSetAlarm = new MutableLiveData<>();
    /**
     * Fetched from the system service on the first call to isAlarmNear and reused after that.
     */
    public AlarmManager alarmManager = null;
    public final MutableLiveData<Boolean> setCover = new MutableLiveData<>();
    public final MutableLiveData<String> path = new MutableLiveData<>();
    public final MutableLiveData<Boolean> freezeSuccess = new MutableLiveData<>();
    public final MutableLiveData<String> tipText = new MutableLiveData<>();
    public final MutableLiveData<String> position = new MutableLiveData<>();
    public final MutableLiveData<MaterialsCutContent> cutContent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reSplit = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loop = new MutableLiveData<>();
    /**
     * Timeline time last passed to onTimeChanged; updateSelectedSnap, getNearestAssetIndex,
     * setCoverFrame, freezeFrame and onReverseFinished all read it.
     */
    public long M = 0L;
    public final MutableLiveData<Integer> progressValue = new MutableLiveData<>();
    public final MutableLiveData<Boolean> play = new MutableLiveData<>();
    public boolean canRefresh = true;
    public boolean autoSeek = false;
    /**
     * getSelectedEffect matches a first-lane effect whose "from" equals this index or whose "to"
     * equals this index plus one.
     */
    public int currentSegmentIndex = -1;
    public boolean isSeeking = false;
    public boolean cutFlag = false;
    public boolean panelVisible = true;
    public boolean freezeFlag = false;
    public boolean reverseFlag = false;
    public int frameNumber = -1;
    public boolean loopFlag = false;
    public final MutableLiveData<String> coverImagePath = new MutableLiveData<>();
    public int buttonIndex = 0;
    public boolean isMuteState = false;
    public boolean trackViewState = false;
    public final MutableLiveData<Integer> effectIndex = new MutableLiveData<>();
    /** The tab shown of the text's style panel. */
    public final MutableLiveData<Integer> textStyleTab = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> undoEnable = new MutableLiveData<>();

    /** The text input: the text it shows, the text typed for the word asset, and a signal when it is emptied. */
    /** The path of the text template chosen last (LiveDataDispatcher 13); no line reads it. */
    public String lastTemplatePath;

    public final MutableLiveData<String> z = new MutableLiveData<>();
    public final MutableLiveData<String> wordText = new MutableLiveData<>();

    /** The text the text panel put on or gave its words last (e()), forgotten by c(). */
    public HVEAsset editedText;

    /** A text is edited from its lane (no written line sets it); the text panel's close then takes e(). */
    public boolean Y;

    public final HVEAsset e() {
        return editedText;
    }

    public final void c() {
        editedText = null;
    }

    /** Redraws the track and the preview after a text went off the timeline. */
    public final void d() {
        refreshTrackData();
        X();
    }
    public final MutableLiveData<Boolean> inputEmpty = new MutableLiveData<>();
    /** Set while the keyboard is up over the text panel or the text template panel; the input's clear button clears the latter. */
    public boolean textPanelKeyboardUp;
    public boolean templatePanelKeyboardUp;
    /** How far the keyboard reaches into the window, in pixels. */
    public int keyboardHeight;
    /** The cover is edited (W); a new text is asked for (R_2); the keyboard is up over the trailer (trailerKeyboardUp). */
    public boolean W;
    public boolean R_2;
    public boolean trailerKeyboardUp;
    /** A further panel's keyboard flag that keeps the menu as it is on a new selection; no line sets it. */
    public boolean otherPanelKeyboardUp;
    /** The selected text's words, for the text panel already open. */
    public final MutableLiveData<String> selectedTextWords = new MutableLiveData<>();
    /** The words of a text template that the input types into. */
    public int templateWordIndex;
    /** The keyboard shows. */
    public final MutableLiveData<Boolean> keyboardShown = new MutableLiveData<>();
    /** The code of the menu a tapped lane asks for (102: an audio wave's). */
    public final MutableLiveData<Integer> p = new MutableLiveData<>();

    public EditorViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
    /**
     * Returns the holder's first lane; the other methods here call the holder directly rather than
     * this accessor.
     */
    public static com.huawei.hms.videoeditor.sdk.lane.Lane getCurrentLane() {
    final EditorHolder holder = EditorHolder.Holder.INSTANCE;
    return holder.getFirstLane();
    }

    /**
     * Like getTimeLine below, this reads the holder again on every call, so it reflects whichever
     * editor the holder has at that moment.
     */
    public static HuaweiVideoEditor getEditor() {
    final EditorHolder holder = EditorHolder.Holder.INSTANCE;
    return holder.getEditor();
}

    public static HVETimeLine getTimeLine() {
    final EditorHolder holder = EditorHolder.Holder.INSTANCE;
    return holder.getTimeline();
}


    /**
     * Compares the next system alarm clock's trigger time with the given value and returns true
     * when they differ by at most 500 either way, calling the editor's r() in that case. For
     * example, trigger 10000 and position 9600 give a diff of 400, so the result is true; with no
     * alarm set, it logs and returns false.
     */
    public final boolean isAlarmNear(long timeLinePosition) {
    boolean inThreshold = false;
    if (alarmManager == null) {
    alarmManager = (AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE);
    }
    AlarmManager.AlarmClockInfo alarmClockInfo = alarmManager.getNextAlarmClock();
    if (alarmClockInfo != null) {
    long triggerTime = alarmClockInfo.getTriggerTime();
    long diff = triggerTime -  timeLinePosition;
    // Both ends are inclusive: a diff of exactly -500 or 500 still counts.
    if (diff >= -500L && diff <= 500L) {
    inThreshold = true;
    final EditorHolder holder = EditorHolder.Holder.INSTANCE;
    if (holder.getEditor() != null) {
    holder.getEditor().r();
    }
    }
    } else {
    LogUtils.logInfo("not setting an alarm");
    }
    return inThreshold;
}

    /**
     * Stops playing and goes to a time: the sticker panel's, where its chosen sticker goes (SwitchingObserver 10),
     * the timeline's end (ClickActionListener 8), the last play time (ObserverSwitch).
     */
    public final void E(long time) {
        stopEditorPlayback();
        if (U != null) {
            // The seek happens only once the preview exists, because x goes on to call
            // U.seekPreview.
            x(time);
        }
    }

    public final void x(long timestamp) {
    final EditorHolder holder = EditorHolder.Holder.INSTANCE;
    HuaweiVideoEditor editor = holder.getEditor();
    if (editor == null) {
    return;
    }
    int s = LogUtils.NONE;
    // The order is editor first, then the model time and mainAsset, then the preview.
    // U must already be set. Without an editor nothing happens, and currentTime
    // is not posted.
    editor.seekTimeLine(timestamp);
    onTimeChanged(timestamp);
    U.seekPreview(timestamp);
}

    /**
     * updateSelectedSnap posts the uuid of the selected item through here whenever the chosen
     * keyframe changes.
     */
    public final void I(String markerText) {
        marker.postValue(markerText);
    }

    public final void postLoop(boolean value) {
        loop.postValue(value);
    }

    /**
     * Posts to reSplit, whatever the parameter name says.
     */
    public final void postSeek(boolean flag) {
        this.reSplit.postValue(flag);
    }
    /**
     * Chooses the keyframe near the current time M. Each timestamp's distance from M is turned
     * into a screen distance through StringUtils2.toDistance, using the scale factor for the
     * playback state, and then through distanceFromSnap, using the zoom in scale. Only candidates
     * within SNAP_THRESHOLD count, and isBetterDistance decides between them. The mode posted is
     * DELETE when a keyframe was chosen and ADD when none was; the track's frame index is then
     * updated and the uuid posted.
     */
    public final void updateSelectedSnap() {
        if (N == null) {
            return;
        }

        List<Long> timestamps = N.getTimestamps();
        int count = timestamps.size();

        // 如果没有已有时间戳，那直接提供“添加”功能
        if (count == 0) {
            // No return follows, so the empty loop below leaves markIndex at -1, ADD is posted a
            // second time, and -1 is passed to the frame-index check.
            w(DefaultPlayControlView.b.ADD);
        }

        int markIndex = -1;
        long minDiff = -1;

        for (int i = 0; i < count; i++) {
            // Distance in time. For example, M 5000 and a timestamp of 4800 give 200.
            long diff = Math.abs(M - timestamps.get(i));

            if (playbackStateLiveData.getValue() == null) {
                return;
            }

            double diffValue = diff;
            double distance = StringUtils2.toDistance(diffValue, StringUtils2.getScaleFactor(playbackStateLiveData.getValue()));
            double distanceFromSnap = StringUtils2.distanceFromSnap(distance, scale.getValue());

            if (distanceFromSnap <= SNAP_THRESHOLD) {
                // The first candidate in range is always taken; each later one replaces it only
                // when isBetterDistance(minDiff, diffValue) says so.
                if (markIndex == -1 || StringUtils2.isBetterDistance(minDiff, diffValue)) {
                    markIndex = i;
                    minDiff = diff;
                }
            }
        }

        DefaultPlayControlView.b controlMode = markIndex == -1
                ? DefaultPlayControlView.b.ADD
                : DefaultPlayControlView.b.DELETE;
        w(controlMode);

        // 选中的时间戳变化时，更新选中项并通知
        if (markIndex != N.getFrameCount()) {
            // A result of -1 (no keyframe near M) is stored too, and an empty uuid is then posted
            // only if getItemUuid gives one.
            N.setFrameIndex(markIndex);
            I(getItemUuid(N));
        }
    }

    /** Shows a seek bar's value over the preview while it is touched ("" hides it). */
    public final void P(String text) {
        position.postValue(text);
    }

    /**
     * Calls the editor's r() only when both the preview fragment and an editor exist; otherwise it
     * does nothing.
     */
    public final void stopEditorPlayback() {
        if (U != null) {
            final EditorHolder holder = EditorHolder.Holder.INSTANCE;
            HuaweiVideoEditor editor = holder.getEditor();
            if (editor != null) {
                editor.r();
            }
        }
    }

    /**
     * Posts the first lane's own asset list, as returned by getCurrentLaneAssets, not a copy of
     * it.
     */
    public final void refreshAssetList() {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getFirstLane() != null) {
            lanesAssets.postValue(getCurrentLaneAssets());
        }
    }

    /**
     * Moves only the editor's timeline to M; unlike x, it neither calls onTimeChanged nor seeks
     * the preview. The StringBuilder it builds is never read.
     */
    public final void setCoverFrame() {
        new StringBuilder("showSetCoverImageFragment:").append(M);
        int s = LogUtils.NONE;
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HuaweiVideoEditor editor = holder.getEditor();
        if (editor == null) {
            return;
        }
        editor.seekTimeLine(M);
    }

    /**
     * 判断素材是否仍在其所属轨道中
     * @param asset
     * @return
     */
    public static boolean isAssetOnLane(HVEAsset asset) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeLine == null) {
            return false;
        }
        // The lane is looked up by the asset's f_3 through timeLine.q, and membership is then
        // tested with contains on that lane's list.
        HVELane lane = timeLine.q(asset.f_3);
        if (lane == null) {
            return false;
        }
        CopyOnWriteArrayList<HVEAsset> assets = lane.e_3;
        return assets.contains(asset);
    }

    /** Takes the project's cover off: the call passes time -2 and no picture. */
    public final void b(long time, Bitmap bitmap, String projectId) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        // The time and projectId arguments are not read. Only a null bitmap with a timeline
        // present clears h and sets NO_COVER; with a bitmap the call changes nothing.
        if (bitmap == null && timeLine != null) {
            timeLine.h = null;
            timeLine.l = HVETimeLine.HVECoverType.NO_COVER;
        }
    }

    /**
     * Resolves the selected uuid to an asset with findAssetByUuid, so a selected effect yields
     * null here; i() looks up effects instead.
     */
    public final HVEAsset h() {
        String uuid = selectAsset.getValue();
        if (selectAsset == null || TextUtils.isEmpty(uuid)) {
            return null;
        }

        return findAssetByUuid(uuid);
    }
    /** Plays from start to end. */
    public final void p(long start, long end) {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HuaweiVideoEditor editor = holder.getEditor();
        if (editor == null) {
            return;
        }
        editor.r();
        editor.s(start, end);
    }

    /**
     * Moves an asset through timeline.moveAsset, giving the lane type and index, the from and to
     * indices and the from and to times. Only a move that reports success is followed by
     * seekToSelection.
     */
    public final void setTrackViewType(HVELane.HVELaneType laneType, int laneIndex, int fromIndex, int toIndex, long from, long to) {
        HVETimeLine timeline = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeline == null) {
            int s = LogUtils.NONE;
            return;
        }
        boolean success = timeline.moveAsset(laneType, laneIndex, fromIndex, toIndex, from, to);
        if (success) {
            seekToSelection();
        }
    }

    /**
     * 有选中项时，把当前时间限制在该选中项的范围内再跳转。
     */
    public final void seekToSelection() {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HuaweiVideoEditor editor = holder.getEditor();
        HVETimeLine timeLine = holder.getTimeline();
        if (editor == null || timeLine == null) {
            return;
        }

        // 没有选中项：定位到当前时间
        if (selectAsset == null || StringUtils2.isEmpty(selectAsset.getValue())) {
            editor.seekTimeLine(timeLine.c_3);
            return;
        }

        // 重新选中该项
        M(selectAsset.getValue());
        HVEAsset asset = h();
        if (asset == null) {
            return;
        }

        // 对asset的起点和终点进行范围限制，然后重新跳转
        long newAssetPosition = timeLine.c_3;
        // Clamps the timeline time into the asset's range [a_6, b_4]. For example, with an asset
        // from 2000 to 8000, a time of 12000 becomes 8000 and a time of 1000 becomes 2000.
        if (newAssetPosition < asset.a_6) {
            newAssetPosition = asset.a_6;
        }
        if (newAssetPosition > asset.b_4) {
            newAssetPosition = asset.b_4;
        }
        // Going through x, rather than the editor alone, also updates M, mainAsset, currentTime
        // and the preview.
        x(newAssetPosition);
    }

    /**
     * Finds the selected effect by walking every effect lane from timeLine.l() and comparing each
     * effect's m with the selected uuid; the first match wins. It returns null when there is no
     * selection, editor, timeline or match.
     */
    public final HVEEffect i() {
        String uuid = selectAsset.getValue();
        if (selectAsset != null && !TextUtils.isEmpty(uuid)) {
            final EditorHolder holder = EditorHolder.Holder.INSTANCE;
            HuaweiVideoEditor editor = holder.getEditor();
            HVETimeLine timeLine = holder.getTimeline();
            if (editor != null && timeLine != null) {
                List<HVEEffectLane> effectLanes = timeLine.l();
                Iterator<HVEEffectLane> laneIterator = effectLanes.iterator();
                while (laneIterator.hasNext()) {
                    HVEEffectLane lane = laneIterator.next();
                    Iterator<HVEEffect> effectIterator = lane.e.iterator();
                    while (effectIterator.hasNext()) {
                        HVEEffect effect = effectIterator.next();
                        if (effect.m.equals(uuid)) {
                            return effect;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the lane that holds the selected asset, searching video lanes, then sticker lanes,
     * then audio lanes for an asset whose l equals the uuid. Effect lanes and the timeline's i and
     * j lanes are not searched, so a selected effect gives null here.
     */
    public final HVELane findSelectedLane() {
        String uuid = selectAsset.getValue();
        if (selectAsset != null && !TextUtils.isEmpty(uuid)) {
            final EditorHolder holder = EditorHolder.Holder.INSTANCE;
            HuaweiVideoEditor editor = holder.getEditor();
            HVETimeLine timeLine = holder.getTimeline();
            if (editor != null && timeLine != null) {
                List<com.huawei.hms.videoeditor.sdk.lane.Lane> videoLanes = timeLine.p();
                Iterator<com.huawei.hms.videoeditor.sdk.lane.Lane> iterator = videoLanes.iterator();
                while (iterator.hasNext()) {
                    HVELane lane = iterator.next();
                    Iterator<HVEAsset> iterator2 = lane.e_3.iterator();
                    while (iterator2.hasNext()) {
                        HVEAsset asset = iterator2.next();
                        if (asset.l.equals(uuid)) {
                            return lane;
                        }
                    }
                }

                List<com.huawei.hms.videoeditor.sdk.lane.StickerLane> stickerLanes = timeLine.o();
                Iterator<com.huawei.hms.videoeditor.sdk.lane.StickerLane> stickerIterator = stickerLanes.iterator();
                while (stickerIterator.hasNext()) {
                    HVELane lane = stickerIterator.next();
                    Iterator<HVEAsset> iterator2 = lane.e_3.iterator();
                    while (iterator2.hasNext()) {
                        HVEAsset asset = iterator2.next();
                        if (asset.l.equals(uuid)) {
                            return lane;
                        }
                    }
                }

                List<com.huawei.hms.videoeditor.sdk.lane.AudioLane> audioLanes = timeLine.k();
                Iterator<com.huawei.hms.videoeditor.sdk.lane.AudioLane> audioIterator = audioLanes.iterator();
                while (audioIterator.hasNext()) {
                    HVELane lane = audioIterator.next();
                    Iterator<HVEAsset> iterator2 = lane.e_3.iterator();
                    while (iterator2.hasNext()) {
                        HVEAsset asset = iterator2.next();
                        if (asset.l.equals(uuid)) {
                            return lane;
                        }
                    }
                }

                return null;
            }
        }
        return null;
    }


    /**
     * 返回当前时间所在片段的下标
     *
     * @return 片段下标；当前时间落在片段边界上或不在任何片段内时返回 0
     */
    public final int getNearestAssetIndex() {
        // Index of the main-lane asset that strictly contains M. With assets [0,4000) and
        // [4000,9000), an M of 6000 gives index 1; an M of 4000 lies on a start boundary, so the
        // result is 0. A time inside the first asset also gives 0, so 0 does not by itself mean
        // "no asset".
        int index = 0;
        long timeDiff = 0L;
        long startTime = M;
        for (int i = 0; i < getCurrentLaneAssets().size(); i++) {
            HVEAsset asset = (HVEAsset) getCurrentLaneAssets().get(i);
            long at = asset.a_6;
            if (at == startTime) {
                return 0;
            }
            long bt = asset.b_4;
            if (bt == startTime) {
                return 0;
            }
            // The bounds are strict, so a time equal to a start or end has already returned above;
            // if ranges overlap, the last containing asset wins.
            if (startTime > at && startTime < bt) {
                timeDiff = startTime - at;
                index = i;
            }
        }
        if (timeDiff == 0L) {
            return 0;
        }
        return index;
    }


    /**
     * Searches for an asset whose l equals the uuid: first the video, sticker and audio lane
     * lists, then the timeline's single lanes i and j. The first match is returned, and the result
     * is null without a timeline or a match.
     */
    public static HVEAsset findAssetByUuid(String uuid) {
        HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
        if (timeLine == null) {
            return null;
        }
        // 遍历视频轨道
        List<com.huawei.hms.videoeditor.sdk.lane.Lane> videoLanes = timeLine.p();
        Iterator<com.huawei.hms.videoeditor.sdk.lane.Lane> iterator = videoLanes.iterator();
        while (iterator.hasNext()) {
            HVELane mainLane = iterator.next();
            Iterator<?> laneAssets = mainLane.e_3.iterator();
            while (laneAssets.hasNext()) {
                HVEAsset asset = (HVEAsset) laneAssets.next();
                if (asset.l.equals(uuid)) {
                    return asset;
                }
            }
        }

        // 遍历贴纸轨道
        List<com.huawei.hms.videoeditor.sdk.lane.StickerLane> stickerLanes = timeLine.o();
        Iterator<com.huawei.hms.videoeditor.sdk.lane.StickerLane> stickerIterator = stickerLanes.iterator();
        while (stickerIterator.hasNext()) {
            HVELane mainLane = (HVELane) stickerIterator.next();
            Iterator<?> laneAssets = mainLane.e_3.iterator();
            while (laneAssets.hasNext()) {
                HVEAsset asset = (HVEAsset) laneAssets.next();
                if (asset.l.equals(uuid)) {
                    return asset;
                }
            }
        }

        // 遍历音频轨道
        List<com.huawei.hms.videoeditor.sdk.lane.AudioLane> audioLanes = timeLine.k();
        Iterator<com.huawei.hms.videoeditor.sdk.lane.AudioLane> audioIterator = audioLanes.iterator();
        while (audioIterator.hasNext()) {
            HVELane mainLane = (HVELane) audioIterator.next();
            Iterator<?> laneAssets = mainLane.e_3.iterator();
            while (laneAssets.hasNext()) {
                HVEAsset asset = (HVEAsset) laneAssets.next();
                if (asset.l.equals(uuid)) {
                    return asset;
                }
            }
        }
        // Each of these two lanes is searched only when the lane and its asset list are both
        // non-null.
        HVELane firstLane = timeLine.i;
        if (firstLane != null && firstLane.e_3 != null) {
            Iterator<?> laneAssets = firstLane.e_3.iterator();
            while (laneAssets.hasNext()) {
                HVEAsset asset = (HVEAsset) laneAssets.next();
                if (asset.l.equals(uuid)) {
                    return asset;
                }
            }
        }

        HVELane mainLane = timeLine.j;
        if (mainLane != null && mainLane.e_3 != null) {
            Iterator<?> laneAssets = mainLane.e_3.iterator();
            while (laneAssets.hasNext()) {
                HVEAsset asset = (HVEAsset) laneAssets.next();
                if (asset.l.equals(uuid)) {
                    return asset;
                }
            }
        }
        return null;
    }

    /**
     * Tells the track view whose view UUID equals laneId to swap the removed asset for the added
     * one. The first child of U.p is searched first, when it is a TrackViewFrameLayout, and then
     * every TrackViewFrameLayout child of U.q. It stops at the first match; when nothing matches,
     * nothing happens. Every child of a matched frame layout is cast to BaseTrackView.
     */
    public final void updateTrackView(String laneId, HVEAsset assetRemoved, HVEAsset assetAdded) {
        EditPreviewFragment editPreviewFragment = this.U;
        // check the top container
        if (editPreviewFragment.p.getChildAt(0) instanceof TrackViewFrameLayout) {
            ViewGroup frameLayout = (TrackViewFrameLayout) editPreviewFragment.p.getChildAt(0);
            for (int index = 0; index < frameLayout.getChildCount(); index++) {
                BaseTrackView view = (BaseTrackView)frameLayout.getChildAt(index);
                if (view.getViewUUID().equals(laneId)) {
                    view.updateAsset(assetRemoved, assetAdded);
                    return;
                }
            }
        }
        // check the bottom container
        for (int index = 0; index < editPreviewFragment.q.getChildCount(); index++) {
            if (editPreviewFragment.q.getChildAt(index) instanceof TrackViewFrameLayout) {
                ViewGroup frameLayout = (TrackViewFrameLayout) editPreviewFragment.q.getChildAt(index);
                for (int index1 = 0; index1 < frameLayout.getChildCount(); index1++) {
                    BaseTrackView musicView = (BaseTrackView)frameLayout.getChildAt(index1);
                    if (musicView.getViewUUID().equals(laneId)) {
                        musicView.updateAsset(assetRemoved, assetAdded);
                        return;
                    }
                }
            }
        }
    }


    /**
     * 更新当前时间戳数据
     *
     * @param timestamp
     */
    public final void onTimeChanged(Long timestamp) {
        M = timestamp;

        // 处理主轨道素材的变更
        HVEAsset currentAsset = getAssetAtTime();
        if (currentAsset != null) {
            new StringBuilder("mainLaneAssetChange:").append(mainLaneAsset == currentAsset);
            int s = LogUtils.NONE;
            // When no asset is found, mainLaneAsset keeps its old value and nothing is posted to
            // mainAsset.
            if (mainLaneAsset != currentAsset) {
                mainAsset.postValue(currentAsset);
                mainLaneAsset = currentAsset;
            }
        }

        // 通知当前时间
        currentTime.postValue(timestamp);

    }

    /**
     * 选中指定uuid的资源
     * @param uuid
     */
    public final void M(String uuid) {
        int s = LogUtils.NONE;

        // 向UI传递选中项的uuid
        selectAsset.postValue(uuid);

        if (!StringUtils2.isEmpty(uuid)) {
            HVEAsset selectedAsset = findAssetByUuid(uuid);
            if (selectedAsset != null) {
                // 带 o 标记的片段只隐藏播放控制
                if (selectedAsset.isTail) {
                    w(DefaultPlayControlView.b.HIDE);
                    return;
                }

                // 支持关键帧的素材设为当前选中项
                if (selectedAsset instanceof KeyFrameTrack) {
                    N = (KeyFrameTrack)selectedAsset;
                    updateSelectedSnap();
                    return;
                }
            } else {
                // 在特效轨道中查找
                HVEEffect selectedEffect = null;
                final EditorHolder holder = EditorHolder.Holder.INSTANCE;
                if (holder.getEditor() != null && holder.getTimeline() != null) {
                    // The labelled break leaves both loops at the first effect whose m equals the
                    // uuid.
                    search:
                    for (HVEEffectLane lane : holder.getTimeline().l()) {
                        for (HVEEffect effect : (CopyOnWriteArrayList<HVEEffect>) lane.e) {
                            if (effect.m.equals(uuid)) {
                                selectedEffect = effect;
                                break search;
                            }
                        }
                    }
                }
                if (selectedEffect instanceof KeyFrameTrack) {
                    N = (KeyFrameTrack)selectedEffect;
                    updateSelectedSnap();
                    return;
                }
            }
        }

        // 如果uuid为空或无效，或者查找后仍不支持关键帧，则执行：
        if (N != null) {
            N.setFrameIndex(-1);
        }

        // 隐藏播放控制
        w(DefaultPlayControlView.b.HIDE);
        N = null;

    }

    /**
     * Runs a LaneLockCommand with the given value on the first lane, then refreshes the preview
     * state and the track groups; without a first lane, it does nothing.
     */
    public final void setLaneStateChange(boolean value) {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getFirstLane() != null) {
            com.huawei.hms.videoeditor.sdk.lane.Lane lane = holder.getFirstLane();
            new LaneLockCommand(lane, value).execute();
            X();
            refreshTrackData();
        }
    }

    /**
     * Returns the first first-lane effect whose integer "from" equals currentSegmentIndex or whose
     * "to" equals currentSegmentIndex + 1. For example, index 2 matches an effect with from 2 or
     * to 3. It returns null when there is no first lane or no match.
     */
    public final HVEEffect getSelectedEffect() {

        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getFirstLane() == null) {
            return null;
        }

        for (int index = 0; index < holder.getFirstLane().h.size(); index++) {
            if (((HVEEffect) holder.getFirstLane().effects.get(index)).getIntVal("from") == currentSegmentIndex
                    || ((HVEEffect) holder.getFirstLane().effects.get(index)).getIntVal("to") == (currentSegmentIndex + 1)) {
                return (HVEEffect) holder.getFirstLane().h.get(index);
            }
        }
        return null;
    }

    /**
     * 用主轨道上第一个视频或图片素材的标记更新预览的 reversed 变量并刷新预览
     */
    public final void X() {
        if (EditorHolder.Holder.INSTANCE.getFirstLane() == null) {
            return;
        }
        List<HVEAsset> videoAssets = getCurrentLaneAssets();
        // Only the first asset that is a VideoAsset or an ImageAsset sets U.reversed and refreshes
        // the preview. When the lane holds neither, U is left untouched.
        for (HVEAsset asset: videoAssets) {
            if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset) {
                U.reversed = ((com.huawei.hms.videoeditor.sdk.asset.VideoAsset)asset).V;
                U.refresh();
                break;
            } else if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.ImageAsset) {
                U.reversed = ((com.huawei.hms.videoeditor.sdk.asset.ImageAsset)asset).X;
                U.refresh();
                break;
            }
        }
        // 无论何种情况总是更新时间线长度和资源列表
        lanesAssets.postValue(getCurrentLaneAssets());
        updateDuration();
    }

    /**
     * 清空itemListBuilder中的分组，然后遍历所有轨道，添加素材和特效到itemListBuilder中
     */
    public final void refreshTrackData() {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getTimeline() == null) {
            return;
        }
        // All five groups are emptied first, so the builder posted below holds only lanes that
        // exist now.
        itemListBuilder.groups.primaryGroups.clear();
        itemListBuilder.groups.fifthGroups.clear();
        itemListBuilder.groups.secondaryGroups.clear();
        itemListBuilder.groups.thirdGroups.clear();
        itemListBuilder.groups.fourthGroups.clear();
        final List<com.huawei.hms.videoeditor.sdk.lane.Lane> lanes = holder.getTimeline().p();
        final List<com.huawei.hms.videoeditor.sdk.lane.AudioLane> audioLanes = holder.getTimeline().k();
        final List<com.huawei.hms.videoeditor.sdk.lane.StickerLane> stickerLanes = holder.getTimeline().o();


        // Each audio lane becomes one primary group holding a copy of its assets; each sticker
        // lane below becomes one secondary group in the same way.
        for (com.huawei.hms.videoeditor.sdk.lane.AudioLane laneAudio : audioLanes) {
            List<HVEAsset> audioAssets = new ArrayList<>(laneAudio.e_3);
            itemListBuilder.groups.primaryGroups.add(new ItemListBuilder.Group(laneAudio.laneIndex, audioAssets));
        }

        for (com.huawei.hms.videoeditor.sdk.lane.StickerLane laneSticker : stickerLanes) {
            List<HVEAsset> stickerAssets = new ArrayList<>(laneSticker.e_3);
            itemListBuilder.groups.secondaryGroups.add(new ItemListBuilder.Group(laneSticker.laneIndex, stickerAssets));
        }

        // 从第二个视频轨道开始遍历
        for (int i = 1; i < lanes.size(); i++) {
            // Unlike the audio and sticker groups, these groups hold the lane's own asset list,
            // not a copy.
            itemListBuilder.groups.fifthGroups.add(new ItemListBuilder.Group(lanes.get(i).laneIndex, lanes.get(i).assets));
        }

        // 遍历普通特效轨道
        List<HVEEffectLane> effectLanes = holder.getTimeline().n(HVEEffectLane.HVEEffectLaneType.NORMAL);
        for (final HVEEffectLane laneNormal : effectLanes) {
            ArrayList<HVEEffect> normalEffects = new ArrayList<>();
            ArrayList<HVEEffect> filterEffects = new ArrayList<>();


            // Each NORMAL effect lane adds one group to both the third and fourth lists, even when
            // empty. NORMAL and MASK effects go to the third, FILTER and ADJUST effects to the
            // fourth, and any other type to neither.
            for (final HVEEffect effect : (CopyOnWriteArrayList<HVEEffect>) laneNormal.e) {
                // add normal or mask effect effectGroups
                if (effect.g == HVEEffect.HVEEffectType.NORMAL || effect.g == HVEEffect.HVEEffectType.MASK) {
                    normalEffects.add(effect);
                }
                // filter,adjust,add filter,adjust effect adjustGroups
                if (effect.g == HVEEffect.HVEEffectType.FILTER || effect.g == HVEEffect.HVEEffectType.ADJUST) {
                    filterEffects.add(effect);
                }
            }

            itemListBuilder.groups.thirdGroups.add(new ItemListBuilder.Group(laneNormal.c, normalEffects));
            itemListBuilder.groups.fourthGroups.add(new ItemListBuilder.Group(laneNormal.c, filterEffects));
        }

        // 遍历effect特效轨道
        List<HVEEffectLane> effectLanes1 = holder.getTimeline().n(HVEEffectLane.HVEEffectLaneType.EFFECT);
        for (final HVEEffectLane laneEffect : effectLanes1) {
            ArrayList<HVEEffect> effectAssets = new ArrayList<>(laneEffect.e);
            itemListBuilder.groups.thirdGroups.add(new ItemListBuilder.Group(laneEffect.c, effectAssets));
        }

        // 遍历adjust特效轨道
        List<HVEEffectLane> effectLanes2 = holder.getTimeline().n(HVEEffectLane.HVEEffectLaneType.ADJUST);
        for (final HVEEffectLane laneAdjust : effectLanes2) {
            ArrayList<HVEEffect> adjustAssets = new ArrayList<>(laneAdjust.e);
            itemListBuilder.groups.fourthGroups.add(new ItemListBuilder.Group(laneAdjust.c, adjustAssets));
        }
        // The same builder object is posted each time, and the duration is then updated.
        trackData.postValue(itemListBuilder);
        updateDuration();
    }








    /**
     * Duration is the timeline's endTime minus its startTime; for example, 0 and 15000 give 15000.
     * It is kept in timelineLengthValue and posted through timelineLength.
     */
    public final void updateDuration() {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getTimeline() == null) {
            return;
        }
        HVETimeLine timeLine = holder.getTimeline();
        Long effectDuration = timeLine.endTime - timeLine.startTime;
        int s = LogUtils.NONE;
        timelineLengthValue = effectDuration;
        timelineLength.postValue(effectDuration);
    }

    /**
     * Trims only when the asset's e_3 is less than the main lane's asset count and a first lane
     * exists; the duration is recomputed either way, once a non-null asset is given.
     */
    public final void trimAssetAndRefresh(final HVEAsset asset, Long trimOut, int trimType) {

        int s = LogUtils.NONE;
        if (asset == null) {
            return;
        }
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (asset.e_3 < getCurrentLaneAssets().size() && holder.getFirstLane() != null) {
            trimAsset(holder.getFirstLane(), asset, trimOut, trimType);
            X();
        }
        updateDuration();
    }
    /**
     * Any positive trimType trims with TRIM_IN; zero or a negative value trims with TRIM_OUT. The
     * asset's e_3 is the index passed to lane.h.
     */
    public static void trimAsset(HVELane lane, HVEAsset asset, Long trimOut, int trimType) {
        if (asset == null || lane == null) {
            return;
        }
        new StringBuilder("index = ").append(asset.e_3).append(", time = ").append(trimOut).append(", direction = ").append(trimType);
        int s = LogUtils.NONE;
        if (trimType > 0) {
            lane.h(asset.e_3, trimOut, HVELane.HVETrimType.TRIM_IN);
        } else {
            lane.h(asset.e_3, trimOut, HVELane.HVETrimType.TRIM_OUT);
        }
    }

    /**
     * Returns the first lane's own list, so callers see and share later changes to it; without a
     * lane, it returns a new empty list.
     */
    public static List getCurrentLaneAssets() {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HVELane lane = holder.getFirstLane();
        if (lane == null) {
            return new ArrayList<>();
        }
        return lane.e_3;
    }

    /**
     * Finds the main-lane asset at the timeline's c_3 using half-open ranges [a_6, b_4). With
     * assets [0,4000) and [4000,9000), a time of 4000 gives the second asset; a time of 9000,
     * equal to the lane's endTime, gives the last asset through the special case.
     */
    public static HVEAsset getAssetAtTime() {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HVETimeLine timeLine = holder.getTimeline();
        if (timeLine == null) {
            return null;
        }

        long focalTime = timeLine.c_3;

        // 特殊处理：如果当前时间正好等于主轨道的结束时间，则返回主轨道的最后一个片段
        HVELane videoLane = holder.getFirstLane();
        if (videoLane != null && focalTime == videoLane.endTime) {
            return videoLane.i(videoLane.e_3.size() - 1);
        }

        // 正常流程：遍历所有片段，找出当前时间在其开始和结束时间之间的片段
        for (int index = 0; index < getCurrentLaneAssets().size(); index++) {
            HVEAsset asset = (HVEAsset) getCurrentLaneAssets().get(index);
            if (focalTime >= asset.a_6 && focalTime < asset.b_4) {
                return asset;
            }
        }
        return null;
    }

    public final void w(DefaultPlayControlView.b mode) {
        visibility2.postValue(mode);
    }
    /**
     * Walks the first lane's h effects and returns the negated duration of the first effect whose
     * integer under the key gap equals type and which is a TRANSITION, unless isBackground lets
     * any effect type match. For example, an effect from 1000 to 1500 gives -500. It returns 0
     * without a lane or a match.
     */
    public static long getEffectOffset(int type, String gap, boolean isBackground) {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getFirstLane() == null) {
            return 0L;
        }
        for (final HVEEffect effect : (CopyOnWriteArrayList<HVEEffect>) holder.getFirstLane().h) {
            int id = effect.getIntVal(gap);
            long startTime = effect.getStartTime();
            long endTime = effect.getEndTime();
            if (id == type && (isBackground || effect.g == HVEEffect.HVEEffectType.TRANSITION)) {
                return -(endTime - startTime);
            }
        }
        return 0L;
    }

    /**
     * Assets give their l and effects their m; null and any other track type give an empty string.
     */
    public static String getItemUuid(KeyFrameTrack item) {
        if (item == null) {
            return "";
        }
        if (item instanceof HVEAsset) {
            return ((HVEAsset) item).l;
        }
        if (item instanceof HVEEffect) {
            return ((HVEEffect) item).m;
        }
        return "";
    }

    /**
     * 倒放结束后刷新轨道、取消选中并重新定位
     */
    public static void onReverseFinished(EditorViewModel viewModel) {
        // The order is: post state 3, refresh the preview and the tracks, clear the selection,
        // refresh again when a first lane exists, recompute duration, and then call the editor's x
        // with the time. viewModel.M there is the time field, not the selection method called just
        // before.
        viewModel.reverseState.postValue(3);
        viewModel.X();
        viewModel.refreshTrackData();
        viewModel.M("");
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getFirstLane() != null) {
            viewModel.X();
        }
        viewModel.updateDuration();
        if (holder.getEditor() != null) {
            holder.getEditor().x(viewModel.M, new EditorCallback(viewModel));
        }
    }

    /**
     * True when the first lane's last asset is a tail; false without a first lane or with an empty
     * list.
     */
    public static boolean isLastAssetTail() {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getFirstLane() != null && holder.getFirstLane().e_3 != null && holder.getFirstLane().e_3.size() > 0) {
            return holder.getFirstLane().i(holder.getFirstLane().assets.size() - 1).isTail;
        }
        return false;
    }

    /**
     * Adds audio of type 101 at the timeline's current c_3. Without a timeline it only logs.
     */
    public final void addAudioAtCurrentTime(String name, String audioPath) {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getTimeline() == null) {
            LogUtils.logInfo("timeline is null when add audio");
            return;
        }
        appendAudioAsset(101, holder.getTimeline().c_3, name, audioPath);
    }

    /**
     * Posts false to playState, then, holding the timer's lock, drops every pending handler
     * message, sets the state back to INIT and restarts startTime from now.
     */
    public final void stopTimer() {
        playState.postValue(Boolean.FALSE);
        PlaybackTimer timer = PlaybackTimer.Holder.INSTANCE;
        synchronized (timer) {
            int s = LogUtils.NONE;
            timer.handler.removeCallbacksAndMessages(null);
            timer.state = PlaybackTimer.State.INIT;
            timer.startTime = System.currentTimeMillis();
        }
    }

    /**
     * Holding the timer's lock, it installs a listener that overrides nothing and sends message 0
     * to the timer's handler after 1000 ms.
     */
    public final void startTimer() {
        PlaybackTimer timer = PlaybackTimer.Holder.INSTANCE;
        PlaybackTimer.Listener listener = new PlaybackTimer.Listener() {};
        synchronized (timer) {
            int s = LogUtils.NONE;
            timer.listener = listener;
            timer.handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }

    /**
     * 倒放当前选中的视频素材，没有选中项时使用当前时间所在的主轨道素材
     */
    public final void reverseAsset() {
        HVEAsset asset = h();
        if (asset == null) {
            asset = getAssetAtTime();
        }
        // The hint tells apart "nothing to reverse", when neither a selection nor an asset at the
        // current time exists, from "not a video", when an image or other asset was found.
        if (asset == null) {
            reverseHint.postValue(getApplication().getString(R.string.reverse_assset_tips));
            return;
        }
        if (!(asset instanceof com.huawei.hms.videoeditor.sdk.asset.VideoAsset)) {
            reverseHint.postValue(getApplication().getString(R.string.reverse_assset_error_tips));
            return;
        }
        int laneNumber = asset.f_3;
        int assetIndex = asset.e_3;
        // The lane comes from the timeline's v with the asset's f_3, and the asset's e_3 becomes
        // the index given to the action.
        com.huawei.hms.videoeditor.sdk.lane.Lane lane = EditorHolder.Holder.INSTANCE.getTimeline().v(laneNumber);
        // State 1 is posted before the action starts; progress posts 2 and onReverseFinished posts
        // 3. A reversal that fails with an IOException is reported by the action itself.
        reverseState.postValue(1);
        // Every terminal callback runs onReverseFinished before posting its hint, so the track
        // is refreshed and the selection cleared whatever the outcome. A reverse that fails leaves
        // the history again, on this (the main) thread once it is recorded: it changed nothing.
        ReverseAction[] action = new ReverseAction[1];
        UndoManager history = EditorHolder.Holder.INSTANCE.getEditor().b_4;
        SuccessCallback callback = new SuccessCallback() {
            @Override
            public final void onFail() {
                // This removal runs on a later turn of the main looper, so it comes after
                // onReverseFinished and the failure hint below have been called.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (history.undoStack.remove(action[0])) {
                        history.notifyHistoryChanged();
                    }
                });
                onReverseFinished(EditorViewModel.this);
                reverseHint.postValue(getApplication().getString(R.string.reverse_fail));
            }

            @Override
            public final void onCancel() {
                onReverseFinished(EditorViewModel.this);
                reverseHint.postValue(getApplication().getString(R.string.reverse_cancel));
            }

            @Override
            public final void onProgress(long done, long total) {
                // For example, done 30 of total 120 gives 25. With total 0, the double division
                // gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                reversePercent = (int) (done * 1.0 / total * 100.0);
                reverseState.postValue(2);
            }

            @Override
            public final void onSuccess() {
                onReverseFinished(EditorViewModel.this);
                reverseHint.postValue(getApplication().getString(R.string.reverse_success));
            }
        };
        action[0] = new ReverseAction(assetIndex, lane, callback);
        action[0].execute();
    }

    /**
     * Adds an audio file to a free audio lane at startTime, where a negative value means the
     * timeline's current c_3. It returns the added asset, already selected and shown in the
     * tracks, or null when there is no timeline, no lane fits the range up to the timeline's end,
     * the path fails the checks, or the add action fails.
     */
    public final com.huawei.hms.videoeditor.sdk.asset.AudioAsset appendAudioAsset(int type, long startTime, String name, String audioPath) {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HVETimeLine timeLine = holder.getTimeline();
        com.huawei.hms.videoeditor.sdk.asset.AudioAsset audioAsset = null;
        if (timeLine == null) {
            return null;
        }
        if (startTime < 0L) {
            startTime = holder.getTimeline().c_3;
        }
        com.huawei.hms.videoeditor.sdk.lane.AudioLane audioLane = LaneUtils.findAudioLane(holder.getEditor(), startTime, holder.getTimeline().endTime);
        // With no lane fitting, a toast is shown and nothing is added.
        if (audioLane == null) {
            ToastUtils.makeText(getApplication(), getApplication().getString(R.string.audio_lane_out_of_size));
            ToastUtils.show();
            return null;
        }
        long limitDuration = timelineLengthValue;
        boolean valid = false;
        int errorCode;
        // An empty or null path is refused with -3001; a probed media type of 4, 2 or 5 is refused
        // with -3002. Any other type passes with code 0.
        if (audioPath != null && !TextUtils.isEmpty(audioPath)) {
            int mediaType = MediaProbe.getMediaType(audioPath);
            if (mediaType != 4 && mediaType != 2 && mediaType != 5) {
                errorCode = 0;
            } else {
                errorCode = -3002;
                ErrorEvent.report(String.valueOf(errorCode));
            }
        } else {
            errorCode = -3001;
            ErrorEvent.report(String.valueOf(errorCode));
        }
        if (errorCode != 0) {
            LogUtils.logError("error asset");
            // For a refused path, the error is logged, and when an AudioExportEvent exists for the
            // path it gets the code and is handed to a TaskRunner on a new thread.
            AudioExportEvent event = AudioExportEvent.forPath(audioPath);
            if (event != null) {
                event.resultCode = String.valueOf(errorCode);
                new Thread(new TaskRunner(1, event, audioPath)).start();
            }
        } else {
            valid = true;
        }
        if (!valid) {
            StringUtils2.logWithPrefix("error asset: ", audioPath);
        } else {
            AudioExportEvent.forPath(audioPath);
            LogUtils.logDebug("appendAudioAsset: " + audioPath);
            com.huawei.hms.videoeditor.sdk.asset.AudioAsset newAsset = new com.huawei.hms.videoeditor.sdk.asset.AudioAsset(audioLane.editor, audioPath);
            newAsset.N(startTime);
            long endTime = newAsset.g + startTime;
            // The end is g plus startTime, capped at timelineLengthValue. For example, limit
            // 10000, start 8000 and g 5000 give end 13000, capped to 10000; maxDuration is 2000,
            // d_3 becomes 3000, and the range action is used.
            newAsset.M(Math.min(endTime, limitDuration));
            long maxDuration = limitDuration - startTime;
            // The range action is used only when the audio starts before the limit and runs past
            // it. A start of 12000 with limit 10000 gives a negative maxDuration and takes the
            // plain add below.
            if (maxDuration > 0L && limitDuration < endTime) {
                newAsset.d_3 = endTime - limitDuration;
                if (new AddAudioRangeAction(audioLane, newAsset, newAsset.a_6, maxDuration).execute()) {
                    audioAsset = newAsset;
                }
            } else {
                LogUtils.logInfo("error limitDuration: " + limitDuration);
                AudioExportEvent.forPath(newAsset.h);
                if (new AddAudioAction(audioLane, newAsset, newAsset.a_6).execute()) {
                    audioAsset = newAsset;
                }
            }
        }
        if (audioAsset != null) {
            // Once an add succeeds, the start is set again, the name and type are stored, the
            // asset is selected by its l and the track groups are rebuilt.
            audioAsset.N(startTime);
            audioAsset.w = name;
            audioAsset.C = type;
            M(audioAsset.l);
            refreshTrackData();
        }
        return audioAsset;
    }

    /**
     * 截取当前时间的画面，生成定格片段
     */
    public final void freezeFrame(Context context) {
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        HuaweiVideoEditor editor = holder.getEditor();
        com.huawei.hms.videoeditor.sdk.lane.Lane lane = holder.getFirstLane();
        if (editor != null && lane != null) {
            // Uses the same strict search as getNearestAssetIndex, but here a time on an asset
            // boundary, or outside every asset, returns without doing anything.
            long time = M;
            long timeDiff = 0L;
            int index = 0;
            for (int i = 0; i < getCurrentLaneAssets().size(); i++) {
                HVEAsset asset = (HVEAsset) getCurrentLaneAssets().get(i);
                long at = asset.a_6;
                if (at == time) {
                    return;
                }
                long bt = asset.b_4;
                if (bt == time) {
                    return;
                }
                if (time > at && time < bt) {
                    timeDiff = time - at;
                    index = i;
                }
            }
            if (timeDiff == 0L) {
                return;
            }
            // The context is cast to VideoClipsActivity, so any other context type throws
            // ClassCastException here.
            VideoClipsActivity activity = (VideoClipsActivity) context;
            int assetIndex = index;
            long assetOffset = timeDiff;
            // Asks the editor's i for the frame at the time with a callback: a(int) is left empty,
            // and only b handles the bitmap it gets.
            editor.i(0, time, new HuaweiVideoEditor.d() {
                @Override
                public final void a(int i) {}

                @Override
                public final void b(Bitmap bitmap, long l) {
                    if (bitmap == null) {
                        return;
                    }
                    String imagePath;
                    try {
                        // The file name is the current time in ms followed by "freeze.jpg"; a null
                        // bitmap returns before anything is saved.
                        imagePath = StringUtils2.saveBitmap(activity, bitmap, System.currentTimeMillis() + "freeze.jpg");
                    } catch (IOException e) {
                        LogUtils.logInfo(e.getMessage());
                        imagePath = null;
                    }
                    // The task receives the index and offset captured before the frame was
                    // requested, and imagePath is null when saving the bitmap failed.
                    new Thread(new FreezeAnimationTask(EditorViewModel.this, lane, assetIndex, assetOffset, time, imagePath)).start();
                }
            });
        }
    }

    /**
     * Looks up the audio lane by the asset's f_3 through timeline.q and trims there; it rebuilds
     * the track groups but, unlike trimAssetAndRefresh, does not call X().
     */
    public final void trimLaneAsset(HVEAsset asset, Long trimOut, int trimType) {
        if (asset != null) {
            final EditorHolder holder = EditorHolder.Holder.INSTANCE;
            if (holder.getTimeline() != null) {
                com.huawei.hms.videoeditor.sdk.lane.AudioLane lane = holder.getTimeline().q(asset.f_3);
                if (lane == null) {
                    return;
                }
                trimAsset(lane, asset, trimOut, trimType);
                refreshTrackData();
            }
        }
    }

    public final void trimEffect(HVEEffect effect, Long trimOut, int trimType) {
        if (effect != null) {
            final EditorHolder holder = EditorHolder.Holder.INSTANCE;
            if (holder.getEditor() != null && holder.getTimeline() != null) {
                // The effect lane comes from the timeline's t with the effect's i. A positive
                // trimType trims with TRIM_IN; zero or a negative value trims with TRIM_OUT. The
                // effect's index is what lane.f receives.
                HVEEffectLane lane = holder.getTimeline().t(effect.i);
                if (trimType > 0) {
                    lane.f(effect.index, trimOut, HVEEffect.HVEEffectTrimType.TRIM_IN);
                } else {
                    lane.f(effect.index, trimOut, HVEEffect.HVEEffectTrimType.TRIM_OUT);
                }
                refreshTrackData();
            }
        }
    }

    /**
     * 在主轨道末尾添加片尾
     */
    public final void addTail(String dir, boolean silent) {
        // Both images are expected in dir as normal_tail.png and background.png.
        String tailImagePath = MessageFormatter.concat(dir, "normal_tail.png");
        String backgroundImagePath = MessageFormatter.concat(dir, "background.png");
        final EditorHolder holder = EditorHolder.Holder.INSTANCE;
        if (holder.getTimeline() == null) {
            return;
        }
        HVETimeLine timeLine = holder.getTimeline();
        String tailName = getApplication().getString(R.string.edit_tail);
        AddTailTask task = new AddTailTask(timeLine.q, tailImagePath, tailName, backgroundImagePath);
        task.execute();
        List<HVEAsset> addedAssets = task.addedAssets;
        // Nothing follows unless the task reports added assets. With silent set, the preview is
        // refreshed but the tail is not selected.
        if (addedAssets != null && addedAssets.size() > 0) {
            X();
            if (silent) {
                return;
            }
            if (holder.getFirstLane().e_3.size() > 0
                    && ((HVEAsset) holder.getFirstLane().assets.get(holder.getFirstLane().assets.size() - 1)).isTail) {
                // The no-argument Handler binds to the calling thread's Looper, so this must run
                // on a looper thread. After 100 ms it reads the first lane again and selects its
                // last asset at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        final EditorHolder editorHolder = EditorHolder.Holder.INSTANCE;
                        String uuid = ((HVEAsset) editorHolder.getFirstLane().e_3.get(editorHolder.getFirstLane().e_3.size() - 1)).l;
                        EditorViewModel.this.M(uuid);
                    }
                }, 100L);
            }
        }
    }

    public final void setGraffitiInfo(GraffitiInfo info) {
        new StringBuilder("setGraffitiInfo: ").append(info.id);
        int s = LogUtils.NONE;
        // setValue, unlike the postValue calls elsewhere in this class, must run on the main
        // thread.
        graffitiInfo.setValue(info);
    }


    /** When the play time was taken last (ObserverSwitch 4), in ms. */
    public long playTimeTaken;

    public final void A(long time) {
        playTimeTaken = time;
    }
}
