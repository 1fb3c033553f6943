package com.huawei.hms.audioeditor.sdk.lane;


import app.audio.command.PlaybackControl;
import app.audio.engine.DurationListener;
import app.audio.engine.EffectPresets;
import app.audio4.AudioUtils;
import app.report.AbilityReporter;
import app.report.event.EventAudioAbilityInfo;
import app.timeline.command.MusicAction;

import audio.decode.AudioEngine;
import audio.decode.SpatialPosition;
import audio.decode.FrameBatch;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import util.log.LogUtil;

/**
 * Audio lane over the assets in e. Most methods take a list position, change that asset and its
 * engine, and report the outcome to AbilityReporter.
 */
public final class HAEAudioLane extends HAELane {
    public int h = 0;

    public HAEAudioLane(DurationListener eVar) {
        super(eVar);
        this.c = HAELane.HAELaneType.AUDIO;
    }

    // Only the first audio asset at the given time is read.
    public final FrameBatch h(long assetTime) {
        LogUtil.logWarn("update");
        Iterator iterator = g(e, assetTime, assetTime).iterator();
        while (iterator.hasNext()) {
            HAEAsset asset = (HAEAsset) iterator.next();
            if (asset instanceof AudioAsset) {
                AudioAsset audioAsset = (AudioAsset) asset;
                FrameBatch frame = null;
                // No frame is read while running is false or muted is set. The method then returns null
                // without trying later assets.
                if (audioAsset.running && !audioAsset.muted) {
                    AudioEngine engine = audioAsset.engine;
                    float engineSpeed;
                    synchronized (engine) {
                        engineSpeed = engine.speed;
                    }
                    // The engine is only reset when its speed differs from the asset speed by 1e-5 or more.
                    // Matching speeds do not reconfigure it on every call.
                    if (!(Math.abs(engineSpeed - audioAsset.speed) < 1.0E-5f)) {
                        AudioEngine currentEngine = audioAsset.engine;
                        currentEngine.setSpeed(audioAsset.speed, currentEngine.pitch);
                    }
                    synchronized (audioAsset.lock) {
                        // Lane time is turned into source time as (assetTime - startTime) * speed + trimIn,
                        // truncated to long. At assetTime 5000, startTime 2000, speed 1.5 and trimIn 1000, the
                        // frame at 5500 is requested.
                        frame = audioAsset.engine.processFrame((long) (((assetTime - audioAsset.startTime) * audioAsset.speed) + audioAsset.trimIn));
                    }
                }
                return frame;
            }
        }
        return null;
    }

    @Override // com.huawei.hms.audioeditor.sdk.lane.HAELane
    public final void e() {
        long maxEnd = 0;
        long minStart = 0;
        for (HAEAsset asset : (CopyOnWriteArrayList<HAEAsset>) this.e) {
            long select_end = asset.endTime;
            if (select_end > maxEnd) {
                maxEnd = select_end;
            }
            long select_start = asset.startTime;
            if (select_start > 0 && (minStart == 0 || select_start < minStart)) {
                minStart = select_start;
            }
        }
        // The lane end is a plus the largest endTime among the assets, and an empty list leaves it at a.
        // The listener is told after the new value is stored.
        this.b_4 = this.a + maxEnd;
        DurationListener listener = this.f;
        if (listener != null) {
            listener.onDurationChanged();
        }
    }

    public final void u() {
        Iterator iterator = this.e.iterator();
        while (iterator.hasNext()) {
            HAEAsset asset = (HAEAsset) iterator.next();
            // Only assets that implement PlaybackControl are stopped, and the rest are left as
            // they are.
            if (asset instanceof PlaybackControl) {
                ((PlaybackControl) asset).stop();
            }
        }
    }

    public final void v(int mode) {
        t(mode);
        this.h = mode;
    }

    public final void i(float voice_change_type, int position) {
        String str;
        // position must be in range, because get throws for an out-of-range index. The null check
        // only covers a null element.
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        if (audioAsset != null) {
            int logLevel = LogUtil.logLevel;
            audioAsset.setSoundType(voice_change_type);
            EventAudioAbilityInfo eventAudioAbilityInfo = new EventAudioAbilityInfo();
            eventAudioAbilityInfo.sourceSexes = "";
            // Only these exact factors, compared with floatEquals, get a name in the report. Any
            // other factor is reported with an empty type. setSoundType() is applied before reporting in both
            // cases.
            if (ListUtils.floatEquals(voice_change_type, 0.65f)) {
                str = "Male";
            } else if (ListUtils.floatEquals(voice_change_type, 1.44f)) {
                str = "Female";
            } else if (ListUtils.floatEquals(voice_change_type, 1.8f)) {
                str = "Cute";
            } else if (ListUtils.floatEquals(voice_change_type, 0.75f)) {
                str = "Seasoned";
            } else if (ListUtils.floatEquals(voice_change_type, 0.55f)) {
                str = "Monster";
            } else {
                eventAudioAbilityInfo.type = "";
                eventAudioAbilityInfo.resultDetail = "0";
                AbilityReporter.reportEvent(eventAudioAbilityInfo, "VoiceFX");
                return;
            }
            eventAudioAbilityInfo.type = str;
            eventAudioAbilityInfo.resultDetail = "0";
            AbilityReporter.reportEvent(eventAudioAbilityInfo, "VoiceFX");
            return;
        }
        LogUtil.logInfo("Error：add voice change type failed, because asset is null.");
        AbilityReporter.reportResult("VoiceFX", false);
    }

    /**
     * Modes 1 and 2 set muted on every audio asset, which stops h() from reading frames. Any other
     * mode clears muted. The mode is kept in h so q() can apply it to new assets.
     */
    public final void t(int mode) {
        this.h = mode;
        CopyOnWriteArrayList assets = this.e;
        if (assets == null) {
            return;
        }
        Iterator iterator = assets.iterator();
        while (iterator.hasNext()) {
            HAEAsset asset = (HAEAsset) iterator.next();
            if (asset instanceof AudioAsset) {
                ((AudioAsset) asset).muted = mode == 1 || mode == 2;
            }
        }
    }

    public final void j(int position, int type) {
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        if (audioAsset == null) {
            AbilityReporter.reportResult("MusicalStyle", false);
            return;
        }
        RequestParas requestParas = audioAsset.getRequestParas();
        // Type 1 switches b_4 on, sets e to 10, clears a and loads flat bands. Other types clear
        // b_4 and e but keep a and the band arrays.
        if (type == 1) {
            requestParas.b_4 = 1;
            requestParas.e = 10;
            requestParas.a = 0;
            int[] flatBands = EffectPresets.defaultBands;
            // Copies are taken so that later edits to f or g leave NONE unchanged.
            requestParas.f = Arrays.copyOf(flatBands, 10);
            requestParas.g = Arrays.copyOf(flatBands, 10);
            AbilityReporter.reportResult("MusicalStyle", true);
        } else {
            requestParas.b_4 = 0;
            requestParas.e = 0;
        }
        audioAsset.engine.setRequestParas(audioAsset.getRequestParas());
    }

    public final boolean k(float speed, float pitch, int position) {
        CopyOnWriteArrayList assets = this.e;
        AudioAsset audioAsset = (AudioAsset) assets.get(position);
        float oldSpeed = audioAsset.speed;
        long select_end = audioAsset.endTime;
        long select_start = audioAsset.startTime;
        // The end moves so that the played source span stays the same at the new speed.
        long newEnd = select_start + (long) ((long) ((select_end - select_start) * oldSpeed) / speed);
        // With startTime 1000, endTime 5000, old speed 1 and new speed 2, the end becomes 1000 + 4000 / 2 =
        // 3000. The product is truncated to long before dividing. Only the next asset in the list
        // is checked for overlap.
        int nextPosition = position + 1;
        if (nextPosition < assets.size() && newEnd > ((HAEAsset) assets.get(nextPosition)).startTime) {
            AbilityReporter.reportResult("TempoPitch", false);
            return false;
        }
        // A refused change leaves the asset untouched. On success the end moves first, then speed
        // and pitch reach the engine, and e() updates the lane end.
        audioAsset.setEndTime(newEnd);
        audioAsset.speed = speed;
        audioAsset.pitch = pitch;
        audioAsset.engine.setSpeed(speed, pitch);
        e();
        AbilityReporter.reportResult("TempoPitch", true);
        return true;
    }

    public final boolean l(int position, int fade_in_time, int fade_out_time) {
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        boolean success = audioAsset != null;
        if (audioAsset != null) {
            audioAsset.fadeInTimeMs = fade_in_time;
            audioAsset.fadeOutTimeMs = fade_out_time;
            audioAsset.setTrim(fade_in_time, fade_out_time);
        }
        AbilityReporter.reportResult("FadeInOut", success);
        return success;
    }

    public final boolean m(int position, RequestParas requestParas) {
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        if (audioAsset == null) {
            AbilityReporter.reportResult("Scene", false);
            return false;
        }
        audioAsset.getRequestParas().h = requestParas.h;
        audioAsset.getRequestParas().i = requestParas.i;
        audioAsset.engine.setRequestParas(audioAsset.getRequestParas());
        // Reported only when h is 1. Values of i from 0 to 3 map to names, and others give an
        // empty type.
        if (1 == requestParas.h) {
            EventAudioAbilityInfo eventAudioAbilityInfo = new EventAudioAbilityInfo();
            int sereoWideningMode = requestParas.i;
            String str = "";
            if (sereoWideningMode != 0) {
                if (1 == sereoWideningMode) {
                    str = "Earpiece";
                } else if (2 == sereoWideningMode) {
                    str = "Underwater";
                } else if (3 == sereoWideningMode) {
                    str = "Gramophone";
                }
            } else {
                str = "Broadcast";
            }
            eventAudioAbilityInfo.type = str;
            eventAudioAbilityInfo.resultDetail = "0";
            AbilityReporter.reportEvent(eventAudioAbilityInfo, "Scene");
        }
        return true;
    }

    public final boolean n(int position, SpatialPosition envelopePoint) {
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        if (audioAsset == null) {
            return false;
        }
        // A null point clears the envelope. Otherwise the asset gets a new point built from x, y
        // and z rather than the caller's object.
        if (envelopePoint == null) {
            audioAsset.setSpaceEffect(null);
            return true;
        }
        audioAsset.setSpaceEffect(new SpatialPosition(envelopePoint.x, envelopePoint.y, envelopePoint.z));
        return true;
    }

    public final boolean o(int position, boolean enable) {
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        boolean success = audioAsset != null;
        if (audioAsset != null) {
            // Both the asset's enabled and the engine's vqeEnabled are set so the two agree.
            audioAsset.enabled = enable;
            audioAsset.engine.vqeEnabled = enable;
        }
        AbilityReporter.reportResult("NoiseReduction", success);
        return success;
    }

    // Replaces the asset by two copies split at the given offset and spreads the fades over them.
    public final boolean p(AudioAsset audioAsset, long splitAssetTime) {
        if (audioAsset == null) {
            return false;
        }
        // The first copy covers startTime to startTime + splitAssetTime and the second runs from there
        // to endTime. Each adds the part it cuts off, times speed, to a trim. With startTime 0, endTime 10000,
        // split 4000, speed 2 and fades of 2000 and
        // 3000, the scaled fades are 1000 and 1500, so the first copy fades in for 1000 and the
        // second fades out for 1500.
        float speed = audioAsset.speed;
        AudioAsset duplicate = audioAsset.duplicate();
        duplicate.l = audioAsset.l;
        duplicate.setStartTime(audioAsset.startTime);
        duplicate.setEndTime(audioAsset.startTime + splitAssetTime);
        duplicate.trimIn = audioAsset.trimIn;
        long remaining = audioAsset.endTime - audioAsset.startTime - splitAssetTime;
        duplicate.trimOut = (long) (remaining * speed) + audioAsset.trimOut;
        AudioAsset duplicate2 = audioAsset.duplicate();
        duplicate2.setStartTime(duplicate.endTime);
        duplicate2.setEndTime(audioAsset.endTime);
        duplicate2.trimIn = (long) (splitAssetTime * speed) + audioAsset.trimIn;
        duplicate2.trimOut = audioAsset.trimOut;
        int fadeInTimeMs = audioAsset.fadeInTimeMs;
        int fadeOutTimeMs = audioAsset.fadeOutTimeMs;
        LogUtil.logError("fadeInTime: " + fadeInTimeMs + " fadeOutTime = " + fadeOutTimeMs);
        float fadeIn = (float) fadeInTimeMs;
        float splitTime = (float) splitAssetTime;
        // A fade-in longer than the first copy is cut to that copy's length. The second copy then
        // gets the fade-out without scaling.
        if (fadeIn / audioAsset.speed > splitTime) {
            int firstFadeIn = duplicate.fadeInTimeMs = (int) splitAssetTime;
            duplicate.fadeOutTimeMs = 0;
            duplicate2.fadeInTimeMs = 0;
            duplicate2.fadeOutTimeMs = fadeOutTimeMs;
            duplicate.setTrim(firstFadeIn, 0);
            duplicate2.setTrim(0, fadeOutTimeMs);
        }
        long duration = audioAsset.endTime - audioAsset.startTime;
        float fadeOut = (float) fadeOutTimeMs;
        // When the fade-out would start before the split point, the second copy's fade-out is cut
        // to its own length, which is duration minus splitAssetTime.
        if (duration - fadeOut / audioAsset.speed < splitTime) {
            duplicate2.fadeInTimeMs = 0;
            int secondFadeOut = duplicate2.fadeOutTimeMs = (int) (duration - splitAssetTime);
            duplicate2.setTrim(0, secondFadeOut);
        }
        float currentSpeed = audioAsset.speed;
        float scaledFadeIn = fadeIn / currentSpeed;
        // This case only runs when neither branch above did. Both scaled fades fit on their own
        // side of the split, so each copy keeps its fade divided by speed.
        if (scaledFadeIn < splitTime) {
            float fullDuration = (float) (audioAsset.endTime - audioAsset.startTime);
            float scaledFadeOut = fadeOut / currentSpeed;
            if (fullDuration - scaledFadeOut > splitTime) {
                int firstFadeIn = duplicate.fadeInTimeMs = (int) scaledFadeIn;
                duplicate.fadeOutTimeMs = 0;
                duplicate2.fadeInTimeMs = 0;
                duplicate2.fadeOutTimeMs = (int) scaledFadeOut;
                duplicate.setTrim(firstFadeIn, 0);
                duplicate2.setTrim(0, (int) (fadeOut / audioAsset.speed));
            }
        }
        CopyOnWriteArrayList assets = this.e;
        // The original is removed at its index and both copies are inserted there in order. The lane
        // end is then recomputed by e().
        assets.remove(audioAsset.e);
        assets.add(audioAsset.e, duplicate);
        assets.add(audioAsset.e + 1, duplicate2);
        e();
        d();
        return true;
    }

    /**
     * The path is checked, then checked again as the new asset's path. Any failed check, or a
     * MusicAction that does not execute, returns null.
     */
    public final AudioAsset q(long assetSelectEnd, String assetPath) {
        boolean pathValid;
        if (AudioUtils.checkAudioFile(assetPath) != 0) {
            LogUtil.logError("error asset path");
            pathValid = false;
        } else {
            pathValid = true;
        }
        if (pathValid) {
            AudioAsset audioAsset = new AudioAsset(assetPath);
            audioAsset.setStartTime(assetSelectEnd);
            audioAsset.setEndTime(audioAsset.duration + assetSelectEnd);
            int mode = this.h;
            // Uses the same rule as t(), so a new asset matches the current mode.
            audioAsset.muted = mode == 1 || mode == 2;
            boolean fileValid;
            if (AudioUtils.checkAudioFile(audioAsset.path) != 0) {
                LogUtil.logError("error asset path");
                fileValid = false;
            } else {
                fileValid = true;
            }
            if (!fileValid) {
                LogUtil.logError("appendAudioAsset error");
            } else {
                if (new MusicAction(this, audioAsset, audioAsset.startTime).execute()) {
                    return audioAsset;
                }
                return null;
            }
        } else {
            LogUtil.logInfo("error asset path");
        }
        return null;
    }

    public final void r(int position, int sound_field) {
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        if (audioAsset == null) {
            AbilityReporter.reportResult("SoundField", false);
            return;
        }
        String str = "";
        // A negative sound_field sets c to 0 but is still stored in d. Values 0 to 3 are reported
        // by name, and other non-negative values with an empty type.
        if (sound_field > -1) {
            audioAsset.getRequestParas().c = 1;
            EventAudioAbilityInfo eventAudioAbilityInfo = new EventAudioAbilityInfo();
            if (sound_field == 0) {
                str = "Wide";
            } else if (1 == sound_field) {
                str = "Front-facing";
            } else if (2 == sound_field) {
                str = "Near";
            } else if (3 == sound_field) {
                str = "Grand";
            }
            eventAudioAbilityInfo.type = str;
            eventAudioAbilityInfo.resultDetail = "0";
            AbilityReporter.reportEvent(eventAudioAbilityInfo, "SoundField");
        } else {
            audioAsset.getRequestParas().c = 0;
        }
        audioAsset.getRequestParas().d = sound_field;
        audioAsset.engine.setRequestParas(audioAsset.getRequestParas());
    }

    public final boolean s(int position, RequestParas requestParamas) {
        AudioAsset audioAsset = (AudioAsset) this.e.get(position);
        if (audioAsset != null && requestParamas != null) {
            audioAsset.getRequestParas().a = requestParamas.a;
            RequestParas bandParas = audioAsset.getRequestParas();
            int[] bands = requestParamas.c();
            if (bands != null) {
                bandParas.f = Arrays.copyOf(bands, bands.length);
            }
            RequestParas gainParas = audioAsset.getRequestParas();
            int[] sourceGains = requestParamas.g;
            int[] gains;
            if (sourceGains != null) {
                gains = Arrays.copyOf(sourceGains, sourceGains.length);
            } else {
                // Missing gains become ten zeros, the same length as the type-1 preset copies.
                gains = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            }
            if (gains != null) {
                gainParas.g = Arrays.copyOf(gains, gains.length);
            }
            // Clearing b_4 and e undoes what type 1 in j() sets.
            audioAsset.getRequestParas().b_4 = 0;
            audioAsset.getRequestParas().e = 0;
            audioAsset.engine.setRequestParas(audioAsset.getRequestParas());
            // Only reported when a is 1. Bands equal to a preset are reported under its name,
            // anything else as "Custom".
            if (1 == requestParamas.a) {
                EventAudioAbilityInfo eventAudioAbilityInfo = new EventAudioAbilityInfo();
                int[] c = requestParamas.c();
                eventAudioAbilityInfo.type = Arrays.equals(c, EffectPresets.POPS) ? "Pop" : Arrays.equals(c, EffectPresets.BALLADS) ? "Folk" : Arrays.equals(c, EffectPresets.CHINESE_STYLE) ? "ChineseStyle" : Arrays.equals(c, EffectPresets.CLASSICAL) ? "Classical" : Arrays.equals(c, EffectPresets.DANCE_MUSIC) ? "Dance" : Arrays.equals(c, EffectPresets.JAZZ) ? "Jazz" : Arrays.equals(c, EffectPresets.RB) ? "RB" : Arrays.equals(c, EffectPresets.ROCK) ? "Rock" : "Custom";
                eventAudioAbilityInfo.resultDetail = "0";
                AbilityReporter.reportEvent(eventAudioAbilityInfo, "Equalizer");
            }
            return true;
        }
        AbilityReporter.reportResult("Equalizer", false);
        return false;
    }
}
