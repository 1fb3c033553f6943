/*
 * Starts and pauses the assets on each audio lane of the engine so that playback follows a play
 * position. pruneAssets works through every lane from getLanes() in two passes. The first pass
 * starts assets that fall in a five-second look-ahead window. The second pass pauses running
 * assets that are far from the position. Each pass first collects its matches from the lane's e
 * list and then acts on them, so start() and pause() never run while that list is being scanned.
 */
package app.audio.engine;

import app.audio.command.PlaybackControl;
import app.common.AppHelper;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AssetPruner {

    public final AppHelper lock = new AppHelper();
    public final AudioEngine engine;

    public AssetPruner(AudioEngine audioEngine) {
        this.engine = audioEngine;
    }

    /**
     * Does nothing when engine is null. Trace with playTime 10000: a stopped asset at 12000–20000
     * is started, because its end is at least 10000 and its start is below 15000. A playing asset
     * at 2000–6000 is paused in the second pass, because it does not cover 10000, does not start
     * in 10001–15000, and did not end in 7000–9999.
     */
    public final void pruneAssets(long playTime) {
        AudioEngine audioEngine = this.engine;
        if (audioEngine == null) {
            return;
        }

        // Iterate over all lanes
        Iterator<com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane> it = audioEngine.getLanes().iterator();
        while (it.hasNext()) {
            HAELane audioLane = it.next();

            // Assets overlapping the next five seconds that are not active yet
            CopyOnWriteArrayList copyOnWriteArrayList = audioLane.e;
            this.lock.getClass();
            ArrayList arrayList = new ArrayList();

            Iterator it2 = copyOnWriteArrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                HAEAsset hAEAsset = (HAEAsset) it2.next();
                long j = hAEAsset.startTime;
                // Not-playing assets that reach playTime and start within 5000 of it. They are
                // collected first and started afterwards.
                if (hAEAsset.endTime >= playTime && j < 5000 + playTime) {
                    // Assets that do not implement PlaybackControl count as not playing, so they
                    // are collected here, but the start loop below skips them.
                    boolean playing = (hAEAsset instanceof PlaybackControl) && ((PlaybackControl) hAEAsset).isPlaying();
                    if (!playing) {
                        arrayList.add(hAEAsset);
                    }
                }
            }

            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                HAEAsset hAEAsset2 = (HAEAsset) it3.next();
                if (hAEAsset2 instanceof PlaybackControl) {
                    ((PlaybackControl) hAEAsset2).start();
                }
            }

            // Active assets that are neither current, upcoming within five seconds nor ended within three seconds
            CopyOnWriteArrayList c_4 = audioLane.e;
            ArrayList arrayList2 = new ArrayList();
            Iterator it4 = c_4.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    break;
                }
                HAEAsset hAEAsset3 = (HAEAsset) it4.next();
                long j2 = hAEAsset3.startTime;
                long j3 = hAEAsset3.endTime;
                // Current: playTime lies in startTime to endTime with both ends included, for
                // example an asset at 9000–11000 with playTime 10000.
                boolean z = playTime >= j2 && playTime <= j3;
                if (!z) {
                    // Upcoming: the start lies in playTime + 1 to playTime + 5000. With playTime
                    // 10000, a start of 15000 is kept and a start of 15001 is not.
                    z = j2 > playTime && j2 <= 5000 + playTime;
                }
                if (!z) {
                    // Recently ended: the end lies in playTime − 3000 up to, but not including,
                    // playTime. With playTime 10000, ends from 7000 to 9999 are kept.
                    z = j3 < playTime && 3000 + j3 >= playTime;
                }
                // Only assets outside all three windows that report isPlaying() are collected.
                // Stopped assets, and assets that are not PlaybackControl, are left alone.
                if (!z && (hAEAsset3 instanceof PlaybackControl) && ((PlaybackControl) hAEAsset3).isPlaying()) {
                    arrayList2.add(hAEAsset3);
                }
            }

            Iterator it5 = arrayList2.iterator();
            while (it5.hasNext()) {
                HAEAsset hAEAsset4 = (HAEAsset) it5.next();
                // The cast needs AudioAsset to implement PlaybackControl. Otherwise it throws
                // ClassCastException.
                if (hAEAsset4 instanceof AudioAsset) {
                    ((PlaybackControl) hAEAsset4).pause();
                }
            }
        }
    }
}
