/*
 * Holds the audio timeline: the lane lists, the start, end and current times, and an AudioOutput
 * whose AudioTrack the constructor creates and starts. toProject and applyProject turn lanes and
 * assets into ProjectData drafts and back. moveAsset checks indices and hands the move to
 * MoveAssetCommand together with this engine. moveAssetToLane does the placement and then calls
 * onAssetMoved, which recomputes endTime and refreshes both lanes. seekTo points running decoders
 * at a new source position and empties the output queue. updateIndices must follow any change to
 * audioLanes so that each lane's d_3 and each asset's laneIndex equal list positions.
 */
package app.audio.engine;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;

import app.audio4.AudioUtils;
import app.common.AppHelper;
import app.timeline.command.MoveAssetCommand;
import audio.decode.AudioDecoder;
import audio.decode.AudioOutput;
import audio.decode.PlaybackTask;
import draft.AssetData;
import draft.EffectData;
import draft.LaneData;
import draft.ProjectData;
import effect.EffectTrack;
import util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioEngine {

    /** Start time of the timeline */
    public volatile long startTime;
    /** End time of the timeline */
    public volatile long endTime;
    /**
     * Playback position. It is saved and restored through ProjectData, and updateEndTime sets it
     * to 0 when the timeline length comes out as zero.
     */
    public volatile long currentTime;

    /** The format of the timeline's last export. */
    public volatile String exportTarget;
    /** List of audio lanes */
    public final CopyOnWriteArrayList audioLanes;
    /** List of effect lanes */
    public final CopyOnWriteArrayList effectLanes;
    /** Handler on the main looper. */
    public final Handler mainHandler;
    /** Passed to every new audio lane. */
    public final androidx.camera.camera2.interop.e lanePreparer;
    public final AppHelper lock;
    /** Output for audio rendering. */
    public final AudioOutput player;

    /**
     * Creates empty lane lists and the output, then sizes and builds the AudioTrack. If no channel
     * mask yields a buffer size, or the track constructor throws, the constructor returns early.
     * In that case player.track is not assigned and no PlaybackTask is started.
     */
    public AudioEngine() {
        this.startTime = 0L;
        this.endTime = 0L;
        this.currentTime = 0L;
        this.audioLanes = new CopyOnWriteArrayList();
        this.effectLanes = new CopyOnWriteArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override // android.os.Handler
            public final void handleMessage(@NonNull Message message) {
                super.handleMessage(message);
                int i = message.what;
            }
        };
        this.lanePreparer = new androidx.camera.camera2.interop.e(this, 1);
        this.lock = new AppHelper();
        this.player = new AudioOutput();

        // Try one channel mask after another until the platform reports a valid buffer size
        AudioOutput audioOutput = this.player;
        // The first mask tried depends on the output's channelCount: one channel picks the literal
        // 16, and any other count picks stereo.
        int channelConfig = audioOutput.channelCount == 1 ? 16 : AudioFormat.CHANNEL_OUT_STEREO;
        int sampleRate = audioOutput.sampleRate;
        int encoding = audioOutput.encoding;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        // getMinBufferSize returns a negative error code on failure. Each later attempt runs only
        // while the size is still negative. Once a mask succeeds, the remaining checks are skipped
        // and channelConfig keeps that mask for the AudioFormat built below.
        if (minBufferSize < 0) {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        }
        if (minBufferSize < 0) {
            channelConfig = 2;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        }
        if (minBufferSize < 0) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        }
        if (minBufferSize < 0) {
            channelConfig = 3;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        }
        int logLevel = LogUtil.logLevel;
        // Reached only when all five masks failed. The negative code is logged and the track is
        // never built.
        if (minBufferSize < 0) {
            AudioUtils.logWithCode(" AudioTrack.getMinBufferSize failed,mMinBufferSize is ", minBufferSize);
            return;
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(1)
                .setContentType(2)
                .build();
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setEncoding(encoding)
                .setChannelMask(channelConfig)
                .build();
        try {
            // The buffer passed in is the minimum size just found for the chosen mask.
            // IllegalArgumentException from the platform is caught and logged instead of escaping
            // the constructor.
            this.player.track = new AudioTrack(audioAttributes, audioFormat, minBufferSize, 1, 0);
        } catch(IllegalArgumentException e) {
            LogUtil.logInfo(AudioUtils.newStringBuilder("new AudioTrack failed ").append(e.getMessage()).toString());
            return;
        }
        // The track is started before the PlaybackTask is handed to the player's executor, so the
        // task begins with a track already playing.
        this.player.track.play();
        PlaybackTask task = new PlaybackTask(this.player);
        this.player.executor.execute(task);
    }

    /**
     * Snapshots the engine times and every non-empty audio lane into a new ProjectData. duration
     * is endTime − startTime, so 2000 and 9000 give 7000. Each asset is cast to AudioAsset and
     * stored as an AssetData of type 101 with its path, timing, trim, volume, key points, speed,
     * pitch, sound type, request parameters, name and fades.
     */
    public final ProjectData toProject() {
        ProjectData projectData = new ProjectData();
        projectData.startTime = this.startTime;
        projectData.endTime = this.endTime;
        projectData.currentTime = this.currentTime;
        projectData.duration = this.endTime - this.startTime;
        ArrayList drafts = new ArrayList();
        Iterator it = this.audioLanes.iterator();
        while (it.hasNext()) {
            HAELane hAELane = (HAELane) it.next();
            // Lanes without assets are left out of the draft, so applyProject on the result
            // recreates only populated lanes.
            if (hAELane.e.size() >= 1) {
                com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane audioLane = (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) hAELane;
                LaneData laneData = new LaneData();
                laneData.type = 0;
                laneData.startTime = Long.valueOf(audioLane.a);
                laneData.endTime = Long.valueOf(audioLane.b_4);
                ArrayList arrayList = new ArrayList();
                Iterator it2 = audioLane.e.iterator();
                while (it2.hasNext()) {
                    HAEAsset hAEAsset = (HAEAsset) it2.next();
                    AudioAsset audioAsset = (AudioAsset) hAEAsset;
                    audioAsset.getClass();
                    AssetData assetData = new AssetData();
                    assetData.type = 101;
                    assetData.assetId = audioAsset.path;
                    assetData.sourceOffset = audioAsset.sourceOffset;
                    assetData.startTime = audioAsset.startTime;
                    assetData.endTime = audioAsset.endTime;
                    assetData.trimStart = audioAsset.trimIn;
                    assetData.trimEnd = audioAsset.trimOut;
                    assetData.volume = audioAsset.volume;
                    int logLevel = LogUtil.logLevel;
                    assetData.keyPoints = audioAsset.keyPoints;
                    float f10 = audioAsset.speed;
                    float f11 = audioAsset.pitch;
                    assetData.speed = f10;
                    assetData.pitch = f11;
                    assetData.soundType = audioAsset.soundType;
                    audio.decode.AudioEngine processor = audioAsset.engine;
                    // If the asset's processor has no RequestParas yet, one is created with two
                    // ten-element zero arrays and kept on the processor. The draft therefore
                    // always has parameters to read, and later saves reuse the same object.
                    if (processor.requestParas == null) {
                        processor.requestParas = new RequestParas();
                        processor.requestParas.f = Arrays.copyOf(new int[10], 10);
                        int[] iArr = new int[10];
                        RequestParas requestParas = processor.requestParas;
                        requestParas.getClass();
                        requestParas.g = Arrays.copyOf(iArr, 10);
                    }
                    assetData.requestParas = processor.requestParas.a();
                    assetData.audioName = audioAsset.audioName;
                    assetData.fadeInTime = audioAsset.fadeInTimeMs;
                    assetData.fadeOutTime = audioAsset.fadeOutTimeMs;
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it3 = audioAsset.effects.iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            assetData.effects = arrayList2;
                            arrayList.add(assetData);
                            break;
                        }
                        HAEEffect hAEEffect = (HAEEffect) it3.next();
                        hAEEffect.getClass();
                        EffectData effectData = new EffectData();
                        hAEEffect.getClass();
                        effectData.params = null;
                        hAEEffect.getClass();
                        effectData.name = null;
                        hAEEffect.getClass();
                        effectData.id = null;
                        hAEEffect.getClass();
                        effectData.startTime = null;
                        hAEEffect.getClass();
                        effectData.endTime = null;
                        throw null;
                    }
                }

                laneData.assets = arrayList;
                drafts.add(laneData);
            }
        }
        projectData.lanes = drafts;
        return projectData;
    }

    /**
     * Scans the audio lanes in order and returns true at the first one whose h equals 3. Returns
     * false when there are no lanes or none matches.
     */
    public final boolean hasSpecialLane() {
        for (int i2 = 0; i2 < getLanes().size(); i2++) {
            if (((com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) ((List) getLanes()).get(i2)).h == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores a null draft. For each lane of type 0 it appends a new audio lane; other types are
     * skipped. Each asset of type 101 is created from its assetId and inserted through c(). Lanes
     * are added beside any existing ones, not in their place, and the engine times are taken from
     * the draft at the end.
     */
    public final void applyProject(ProjectData projectData) {
        if (projectData == null) {
            return;
        }
        Iterator it2 = projectData.lanes.iterator();
        while (it2.hasNext()) {
            LaneData laneData = (LaneData) it2.next();
            HAELane hAELane = null;
            if (laneData.getType() == 0) {
                hAELane = addAudioLane();
            }
            if (hAELane != null) {
                Iterator it3 = laneData.assets.iterator();
                while (it3.hasNext()) {
                    AssetData assetData = (AssetData) it3.next();
                    if (assetData.getType() == 101) {
                        AudioAsset audioAsset = new AudioAsset(assetData.assetId);
                        // The length given to c() is endTime − startTime, so a saved 3000–8000
                        // asset is inserted at 3000 with length 5000. The saved fields are copied
                        // and reapplied only when c() returns true; otherwise the asset is
                        // dropped.
                        if (hAELane.c(audioAsset, assetData.startTime, assetData.endTime - assetData.startTime)) {
                            audioAsset.path = assetData.assetId;
                            audioAsset.startTime = assetData.startTime;
                            audioAsset.endTime = assetData.endTime;
                            audioAsset.trimIn = assetData.trimStart;
                            audioAsset.trimOut = assetData.trimEnd;
                            audioAsset.sourceOffset = assetData.sourceOffset;
                            audioAsset.volume = assetData.volume;
                            int logLevel = LogUtil.logLevel;
                            audioAsset.keyPoints = assetData.keyPoints;
                            audioAsset.speed = assetData.speed;
                            audioAsset.pitch = assetData.pitch;
                            audioAsset.soundType = assetData.soundType;
                            audioAsset.audioName = assetData.audioName;
                            audioAsset.fadeInTimeMs = assetData.fadeInTime;
                            audioAsset.fadeOutTimeMs = assetData.fadeOutTime;
                            Iterator it4 = assetData.effects.iterator();
                            while (it4.hasNext()) {
                                EffectData effectData = (EffectData) it4.next();
                                effectData.getClass();
                            }
                            RequestParas requestParas = assetData.requestParas;
                            // A draft without request parameters leaves the processor's existing
                            // ones in place.
                            if (requestParas != null) {
                                audioAsset.engine.setRequestParas(requestParas);
                            }
                            // Volume, fade times, speed with pitch, and sound type are pushed
                            // through their setters after the raw fields are assigned, so the
                            // asset's engine state matches the copied values.
                            audioAsset.setVolume(audioAsset.volume);
                            int logLevel2 = LogUtil.logLevel;
                            audioAsset.setTrim(audioAsset.fadeInTimeMs, audioAsset.fadeOutTimeMs);
                            float f10 = audioAsset.speed;
                            float f11 = audioAsset.pitch;
                            audioAsset.speed = f10;
                            audioAsset.pitch = f11;
                            audioAsset.engine.setSpeed(f10, f11);
                            audioAsset.setSoundType(audioAsset.soundType);
                        }
                    }
                }
                // The lane bounds are assigned after all of its assets are inserted, so the
                // draft's a and b_4 are the last values this method writes.
                hAELane.a = laneData.startTime;
                hAELane.b_4 = laneData.endTime;
            }
        }
        // The engine times are written last, after every lane has been rebuilt.
        this.startTime = projectData.startTime;
        this.endTime = projectData.endTime;
        this.currentTime = projectData.currentTime;
    }

    /**
     * Moves the asset at index i3 of audio lane i2 to lane i4, starting at time j. Only the lane
     * type with ordinal 0 is accepted. Both lane indices must be in 0 to size − 1, so with two
     * lanes an i4 of 2 returns false. The asset index is checked against the source lane's list,
     * and an out-of-range value is logged before returning false.
     */
    public final boolean moveAsset(HAELane.HAELaneType hAELaneType, int i2, int i3, int i4, long j) {
        if (hAELaneType == null) {
            return false;
        }
        int ordinal = hAELaneType.ordinal();
        if (ordinal != 0) {
            hAELaneType.toString();
            return false;
        }
        if (i2 < 0 || i2 >= this.audioLanes.size() || i4 < 0 || i4 >= this.audioLanes.size()) {
            return false;
        }
        HAELane hAELane = (HAELane) this.audioLanes.get(i2);
        if (i3 < 0 || i3 >= hAELane.e.size()) {
            AudioUtils.logWithCode("moveAssetPosition invalid parameter,assetIndex: ", i3);
            return false;
        }
        return new MoveAssetCommand(this, hAELane, i3, (HAELane) this.audioLanes.get(i4), j).execute();
    }

    /**
     * Places a copy made by copy() on the target lane and removes the source entry with a(i2). The
     * copy keeps f10's length. It returns false if the new range collides with another asset or no
     * slot fits.
     */
    public final boolean moveAssetToLane(HAELane hAELane, HAELane hAELane2, int i2, long j) {
        HAEAsset f10 = hAELane.f(i2);
        // d_3 is the lane's list position as kept by updateIndices. Equal values mean the move
        // stays on the same lane.
        int i3 = hAELane.d_3;
        int i4 = hAELane2.d_3;
        AudioAsset audioAsset = (AudioAsset) f10.copy();
        audioAsset.l = f10.l;
        boolean z2 = f10 instanceof AudioAsset;
        if (z2) {
            AudioAsset audioAsset2 = (AudioAsset) f10;
            audioAsset.fadeInTimeMs = audioAsset2.fadeInTimeMs;
            audioAsset.fadeOutTimeMs = audioAsset2.fadeOutTimeMs;
            int i5 = ((com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) hAELane2).h;
            // Initial mute rule for the target lane's h: 3 leaves the copy unmuted; 0 mutes it
            // only when some lane has h 3; any other value mutes it. The slot loop below reassigns
            // muted before the copy is placed.
            audioAsset.muted = i5 != 3 && (i5 != 0 || hasSpecialLane());
        }
        // The asset's length, for example startTime 1000 and endTime 4000 give 3000, so the new range is j to j
        // + 3000.
        long j3 = audioAsset.endTime - audioAsset.startTime;
        // When the only asset of a lane moves within that same lane, no collision or slot search
        // is needed. The final branch shifts the original in place instead of inserting a copy.
        if (i3 != i4 || hAELane.e.size() != 1) {
            audioAsset.setStartTime(j);
            audioAsset.setEndTime(j + j3);
            CopyOnWriteArrayList copyOnWriteArrayList = hAELane2.e;
            if (copyOnWriteArrayList.size() != 0) {
                // Reject the move if the new range overlaps another asset of the target lane
                for (int i6 = 0; i6 < copyOnWriteArrayList.size(); i6++) {
                    HAEAsset hAEAsset = (HAEAsset) copyOnWriteArrayList.get(i6);
                    // When moving within the same lane, the asset's own old slot (its index) is not
                    // tested against itself.
                    boolean z3 = i3 == i4 && i6 == audioAsset.e;
                    if (!z3) {
                        long j4 = audioAsset.startTime;
                        long j5 = hAEAsset.startTime;
                        // Rejects a start inside startTime to endTime (end excluded) or an end inside startTime to endTime
                        // (start excluded). Ranges that only touch are accepted.
                        if (j4 >= j5 && j4 < hAEAsset.endTime) {
                            return false;
                        }
                        long j6 = audioAsset.endTime;
                        // Example against an existing asset at 2000–4000: a new 1000–3000 ends at
                        // 3000, inside 2000 to 4000, and is rejected. A new 4000–6000 passes both
                        // checks.
                        if (j6 > j5 && j6 <= hAEAsset.endTime) {
                            return false;
                        }
                        // Catches a new range that fully spans an existing one. For example,
                        // 1000–5000 around 2000–4000 is rejected, although neither endpoint falls
                        // inside that asset.
                        if (j4 < j5 && j6 > hAEAsset.endTime) {
                            return false;
                        }
                    }
                }
                // Find the slot where the asset fits: before the first, after the last or between two assets
                for (int i7 = 0; i7 < copyOnWriteArrayList.size(); i7++) {
                    boolean z4 = i3 == i4 && i7 == audioAsset.e;
                    if (z2) {
                        int i8 = ((com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) hAELane2).h;
                        // On lanes with h 0 or 3 the copy is unmuted; on any other lane it is
                        // muted.
                        audioAsset.muted = i8 != 0 && i8 != 3;
                    }
                    // First slot: the copy ends no later than the first asset starts. For example,
                    // a first asset at 5000 takes a copy at 1000–4000 at index 0. If that first
                    // entry is the copy's own old slot, the next entry is compared instead.
                    if (i7 == 0 && audioAsset.endTime <= ((HAEAsset) copyOnWriteArrayList.get(z4 ? i7 + 1 : i7)).startTime) {
                        audioAsset.laneIndex = i4;
                        // The source entry is removed only once a slot has been found, so a
                        // rejected move leaves the source lane as it was.
                        hAELane.a(i2);
                        copyOnWriteArrayList.add(0, audioAsset);
                        onAssetMoved(hAELane, hAELane2);
                        return true;
                    }
                    // Last slot: the copy starts no earlier than the last asset ends. If the last
                    // entry is the copy's own old slot, the one before it is compared instead.
                    if (i7 == copyOnWriteArrayList.size() - 1 && audioAsset.startTime >= ((HAEAsset) copyOnWriteArrayList.get(z4 ? i7 - 1 : i7)).endTime) {
                        audioAsset.laneIndex = i4;
                        hAELane.a(i2);
                        copyOnWriteArrayList.add(audioAsset);
                        onAssetMoved(hAELane, hAELane2);
                        return true;
                    }
                    // Middle slot between entries i7 − 1 and i7. When i7 is 0, the first half
                    // repeats the first-slot test that already failed, so short-circuiting keeps
                    // get(i7 − 1) from running with −1.
                    if (((HAEAsset) copyOnWriteArrayList.get(z4 ? i7 + 1 : i7)).startTime >= audioAsset.endTime && ((HAEAsset) copyOnWriteArrayList.get(i7 - 1)).endTime <= audioAsset.startTime) {
                        audioAsset.laneIndex = i4;
                        hAELane.a(i2);
                        copyOnWriteArrayList.add(i7, audioAsset);
                        onAssetMoved(hAELane, hAELane2);
                        return true;
                    }
                }
                return false;
            }
            // An empty target lane accepts the copy at the end without any checks.
            audioAsset.laneIndex = i4;
            hAELane.a(i2);
            copyOnWriteArrayList.add(audioAsset);
            onAssetMoved(hAELane, hAELane2);
            return true;
        }
        // Single-asset same-lane move: the original asset is shifted to start at j, keeps its
        // length j3, and no copy is inserted.
        f10.setStartTime(j);
        f10.setEndTime(j + j3);
        onAssetMoved(hAELane, hAELane2);
        return true;
    }

    /**
     * While any lane has h 3, each lane with h 0 is switched through t(2). When no lane has h 3,
     * each lane with h 2 is switched back through t(0). Lanes with other values are not touched,
     * and hasSpecialLane is evaluated again for every lane in the loop.
     */
    public final void refreshLaneStates() {
        for (int i2 = 0; i2 < ((List) getLanes()).size(); i2++) {
            com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane audioLane = (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) ((List) getLanes()).get(i2);
            int i3 = ((com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) ((List) getLanes()).get(i2)).h;
            if (hasSpecialLane()) {
                if (i3 == 0) {
                    audioLane.t(2);
                }
            } else if (i3 == 2) {
                audioLane.t(0);
            }
        }
    }

    /**
     * Points each decoder at the source position for time j. For example, seeking to 7000 with
     * startTime 5000 and trimIn 1000 gives 3000, which is stored as seekTimeUs 3000000.
     */
    public final void seekTo(long j) {
        Iterator it = this.audioLanes.iterator();
        while (it.hasNext()) {
            com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane audioLane = (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) it.next();
            // Only assets that the lane's g returns for the range j to j are repositioned; other
            // assets keep their decoder state.
            Iterator it2 = audioLane.g(audioLane.e, j, j).iterator();
            while (it2.hasNext()) {
                HAEAsset hAEAsset = (HAEAsset) it2.next();
                if (hAEAsset instanceof AudioAsset) {
                    AudioAsset audioAsset = (AudioAsset) hAEAsset;
                    // Assets that are not running are skipped and their decoders are not touched.
                    if (!audioAsset.running) {
                        continue;
                    }
                    Object assetLock = audioAsset.lock;
                    // The asset lock is taken before the decoder monitor. Other code that takes
                    // both should use the same order.
                    synchronized (assetLock) {
                        audio.decode.AudioEngine processor = audioAsset.engine;
                        if (processor != null) {
                            long j2 = j - audioAsset.startTime;
                            long j3 = audioAsset.trimIn + j2;
                            AudioDecoder decoder = processor.audioSource;
                            synchronized (decoder) {
                                decoder.needSeek = true;
                                // The same source position j3 is stored twice: in microseconds as
                                // seekTimeUs and in milliseconds as lastInputTimeMs. needSeek and
                                // both times are set inside one synchronized block on the decoder,
                                // so they change together.
                                decoder.seekTimeUs = 1000L * j3;
                                decoder.lastInputTimeMs = j3;
                                int logLevel = LogUtil.logLevel;
                            }
                        }
                    }
                }
            }
        }

        AudioOutput audioOutput = this.player;
        if (audioOutput != null) {
            // After the decoders are repositioned, the output is marked as flushing and its queued
            // frames are cleared, so frames decoded for the old position are dropped.
            audioOutput.flushing = true;
            audioOutput.frameQueue.clear();
        }
    }

    /**
     * Sets endTime to startTime plus the largest lane b_4. With startTime 1000 and lanes ending at
     * 4000 and 9000, endTime becomes 10000. With no lanes, or only lanes whose b_4 is at most 0,
     * endTime equals startTime and currentTime is reset to 0.
     */
    public final void updateEndTime() {
        long j = 0;
        long j2 = 0;
        Iterator it = this.audioLanes.iterator();
        while (it.hasNext()) {
            com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane audioLane = (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) it.next();
            long j3 = audioLane.b_4;
            if (j3 > j) {
                j = j3;
            }
            long j4 = audioLane.a;
            if (j4 > 0 && (j2 == 0 || j4 < j2)) {
                j2 = j4;
            }
        }
        this.endTime = j + this.startTime;
        AudioUtils.newStringBuilder("end time is ").append(this.endTime);
        int logLevel = LogUtil.logLevel;
        if (this.endTime - this.startTime == 0) {
            this.currentTime = 0;
        }
    }

    /**
     * Sets each lane's d_3 and each of its assets' laneIndex to the lane's list position. It must run
     * after audioLanes is reordered or changed.
     */
    public final void updateIndices(HAELane.HAELaneType hAELaneType) {
        if (hAELaneType == HAELane.HAELaneType.AUDIO) {
            for (int i2 = 0; i2 < this.audioLanes.size(); i2++) {
                HAELane hAELane = (HAELane) this.audioLanes.get(i2);
                hAELane.d_3 = i2;
                Iterator it = hAELane.e.iterator();
                while (it.hasNext()) {
                    ((HAEAsset) it.next()).laneIndex = i2;
                }
            }
        }
        if (hAELaneType == HAELane.HAELaneType.EFFECT) {
            for (int i3 = 0; i3 < this.effectLanes.size(); i3++) {
                EffectTrack effectTrack = (EffectTrack) this.effectLanes.get(i3);
                effectTrack.getClass();
            }
        }
    }

    /**
     * The new lane receives lanePreparer and is appended last. updateIndices then gives it d_3
     * equal to its position, which is size − 1.
     */
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane addAudioLane() {
        com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane audioLane = new com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane(this.lanePreparer);
        this.audioLanes.add(audioLane);
        updateIndices(HAELane.HAELaneType.AUDIO);
        return audioLane;
    }

    /**
     * Returns a read-only view of audioLanes rather than a copy, so lanes added later appear
     * through it. Iterating it uses the copy-on-write list's snapshot iterator.
     */
    public final List<com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane> getLanes() {
        return Collections.unmodifiableList(audioLanes);
    }

    /**
     * Returns null for any index outside 0 to size − 1, such as −1 or size.
     */
    public final com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane getLane(int index) {
        if (index >= audioLanes.size() || index < 0) {
            return null;
        }
        return (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane) audioLanes.get(index);
    }

    /**
     * endTime is recomputed first. Then d() and e() run on the target lane, followed by the source
     * lane; for a same-lane move both calls reach the same lane twice.
     */
    public final void onAssetMoved(HAELane hAELane, HAELane hAELane2) {
        updateEndTime();
        hAELane2.d();
        hAELane2.e();
        hAELane.d();
        hAELane.e();
    }
}
