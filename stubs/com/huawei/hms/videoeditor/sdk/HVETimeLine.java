// Stand-in for the HMS Video Editor SDK's HVETimeLine: the lanes of a project (video, audio, sticker
// and effect lanes) and the current time, kept as plain lists. The app's Lane, AudioLane and
// StickerLane hold the assets.
package com.huawei.hms.videoeditor.sdk;

import android.os.Handler;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.ImageAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.AudioLane;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HVETimeLine {
    /** Told by lanes when their content changes. */
    public interface TimeLineListener {
        void onLaneChanged();
    }

    /** Told, through its handler, when the last frame of an export has been drawn. */
    public static final class a_2 {
        public final Handler b;

        public a_2(Handler handler) {
            this.b = handler;
        }
    }

    public enum HVECoverType {
        NO_COVER, FROM_VIDEO, FROM_IMAGE
    }

    public final TimeLineListener listener = this::onLaneChanged;
    /** The editor, held weakly. */
    public final WeakReference<HuaweiVideoEditor> q;
    public long c_3;
    public long startTime;
    public long endTime;
    public HVECoverType l = HVECoverType.NO_COVER;
    /** The lane of the cover image, once a cover is set. */
    public Lane h;
    /** The play time the cover frame was taken at (-1 for a picture). */
    public long coverTime;
    public final CopyOnWriteArrayList<Lane> d = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<AudioLane> audioLanes = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<HVEEffectLane> effectLanes = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<StickerLane> stickerLanes = new CopyOnWriteArrayList<>();
    /** Text lanes of the cover and of the tail, kept apart from the lane list. */
    public StickerLane i;
    public StickerLane j;
    /** The tail's second text lane. */
    public StickerLane k;
    /** A picture laid over every frame. */
    public ImageAsset p;
    /** Whether an export is drawing its frames, and who hears its last one. */
    public boolean n;
    public a_2 o;

    public HVETimeLine(HuaweiVideoEditor editor) {
        this.q = new WeakReference<>(editor);
    }

    /** Makes the picture at path the cover: a lane of its own with that one picture. */
    public final void a(String path) {
        Lane lane = new Lane(listener, this, q);
        lane.appendImageAsset(0L, path);
        h = lane;
    }

    public final void P(long time) {
        coverTime = time;
    }

    public void onLaneChanged() {
        long end = 0L;
        for (HVELane lane : allLanes()) {
            end = Math.max(end, lane.endTime);
        }
        this.endTime = end;
    }

    private List<HVELane> allLanes() {
        ArrayList<HVELane> lanes = new ArrayList<>(d);
        lanes.addAll(audioLanes);
        lanes.addAll(stickerLanes);
        return lanes;
    }

    private <T extends HVELane> T attach(T lane, List<T> list) {
        lane.laneIndex = list.size();
        lane.durationListener = this::onLaneChanged;
        list.add(lane);
        return lane;
    }

    /** Video lanes; the first is the main lane. */
    public final List<Lane> p() {
        return d;
    }

    public final List<AudioLane> k() {
        return audioLanes;
    }

    /** Sticker and text lanes. */
    public final List<StickerLane> o() {
        return stickerLanes;
    }

    public final List<HVEEffectLane> l() {
        return effectLanes;
    }

    public final List<HVEEffectLane> n(HVEEffectLane.HVEEffectLaneType type) {
        ArrayList<HVEEffectLane> list = new ArrayList<>();
        for (HVEEffectLane lane : effectLanes) {
            if (lane.laneType == type) {
                list.add(lane);
            }
        }
        return list;
    }

    public final Lane v(int index) {
        return index >= 0 && index < d.size() ? d.get(index) : null;
    }

    public final AudioLane q(int index) {
        return index >= 0 && index < audioLanes.size() ? audioLanes.get(index) : null;
    }

    public final StickerLane u(int index) {
        return index >= 0 && index < stickerLanes.size() ? stickerLanes.get(index) : null;
    }

    public final HVEEffectLane t(int index) {
        return index >= 0 && index < effectLanes.size() ? effectLanes.get(index) : null;
    }

    /** Appends a video lane. */
    public final Lane g() {
        return attach(new Lane(listener, this, q), d);
    }

    /** Appends an audio lane. */
    public final AudioLane c() {
        return attach(new AudioLane(listener, q), audioLanes);
    }

    /** Appends a sticker lane. */
    public final StickerLane e() {
        return attach(new StickerLane(listener, q), stickerLanes);
    }

    /** Appends an effect lane of a kind. */
    public final HVEEffectLane d(HVEEffectLane.HVEEffectLaneType type) {
        HVEEffectLane lane = new HVEEffectLane(q, type, effectLanes.size());
        effectLanes.add(lane);
        return lane;
    }

    /** Effects of a kind showing at a time, on the effect lanes and on the assets there. */
    public final ArrayList<HVEEffect> x(long time, HVEEffect.HVEEffectType type) {
        ArrayList<HVEEffect> list = new ArrayList<>();
        for (HVEEffectLane lane : effectLanes) {
            for (HVEEffect effect : lane.e) {
                if (effect.g == type && effect.getStartTime() <= time && time < effect.getEndTime()) {
                    list.add(effect);
                }
            }
        }
        return list;
    }

    /** Effects of the effect lanes aimed at one video lane, showing at a time. */
    public final ArrayList<HVEEffect> w(int laneIndex, long time) {
        ArrayList<HVEEffect> list = new ArrayList<>();
        for (HVEEffectLane lane : effectLanes) {
            for (HVEEffect effect : lane.e) {
                if (!effect.affectAll && effect.affectIndex == laneIndex && effect.getStartTime() <= time
                        && time < effect.getEndTime()) {
                    list.add(effect);
                }
            }
        }
        return list;
    }

    /** Stops the timeline's playing: the editor's clock pauses. */
    public final void E() {
        HuaweiVideoEditor editor = q.get();
        if (editor != null) {
            editor.r();
        }
    }

    /** Stops loading assets for display; nothing is loaded here. */
    public final void F() {
    }

    /** Takes the tail off: the tail clip at the main lane's end and the texts of the tail's lanes. */
    public final void G() {
        Lane main = v(0);
        if (main != null && !main.assets.isEmpty() && main.assets.get(main.assets.size() - 1).isTail) {
            main.removeAsset(main.assets.size() - 1);
        }
        for (StickerLane lane : new StickerLane[] {j, k}) {
            while (lane != null && !lane.assets.isEmpty()) {
                lane.removeAsset(0);
            }
        }
    }

    /** Puts a tail back: the picture of the path for the length at the main lane's end, its texts on the tail's lanes. */
    public final void f(long duration, String title, String subtitle, String path) {
        Lane main = v(0);
        ImageAsset tail = main == null ? null : main.appendImageAsset(main.endTime, path);
        if (tail == null) {
            return;
        }
        tail.isTail = true;
        tail.M(tail.a_6 + duration);
        main.refreshDuration();
        if (j != null) {
            j.appendWordAsset(tail.a_6, duration, subtitle);
        }
        if (k != null) {
            k.appendWordAsset(tail.a_6, duration, title);
        }
    }

    /** Moves asset index of lane from to lane to at a time; both lanes of one kind. */
    public final boolean moveAsset(HVELane.HVELaneType type, int fromLane, int index, int toLane, long startTime, long duration) {
        List<? extends HVELane> lanes = type == HVELane.HVELaneType.VIDEO ? d
                : type == HVELane.HVELaneType.AUDIO ? audioLanes : stickerLanes;
        if (fromLane < 0 || fromLane >= lanes.size() || toLane < 0 || toLane >= lanes.size()) {
            return false;
        }
        return D(lanes.get(fromLane), lanes.get(toLane), index, startTime);
    }

    /** Moves an asset from one lane to a free place on another. */
    public static boolean D(HVELane from, HVELane to, int index, long startTime) {
        HVEAsset asset = from.getAsset(index);
        if (asset == null) {
            return false;
        }
        long duration = asset.b_4 - asset.a_6;
        if (!from.removeAsset(index)) {
            return false;
        }
        if (to.insertAsset(asset, startTime, duration)) {
            return true;
        }
        from.n(asset, index);
        return false;
    }

    /** Moves an effect from one effect lane to a free place on another. */
    public final boolean C(HVEEffectLane from, HVEEffectLane to, int index, long startTime) {
        HVEEffect effect = from.h(index);
        if (effect == null) {
            return false;
        }
        long start = effect.getStartTime();
        long duration = effect.getEndTime() - start;
        if (!from.a(index)) {
            return false;
        }
        if (to.c(effect, startTime, duration)) {
            return true;
        }
        from.c(effect, start, duration);
        return false;
    }

    /** A cut asset changes its lane's length and so the timeline's. */
    public final void onAssetCut(long oldStart, long oldEnd, HVEAsset asset, long point, HVELane.HVETrimType type) {
        for (HVELane lane : allLanes()) {
            lane.refreshDuration();
        }
        onLaneChanged();
    }
}
