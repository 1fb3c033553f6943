/*
 * Builds and sends one audio analytics event per file path. forPath hands out a shared event kept
 * in the static instances map under that path, creating one on first use. fillAndReport then
 * probes the file through an AudioEngine and copies its MIME type, channel count, bit depth,
 * sample rate and duration into the fields. It sends the event and drops the path from the map.
 * getParams turns the fields into the ordered string pairs that are sent.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import app.audio2.AudioDecodeEngine;
import app.audio2.AudioEngine;
import app.log.LogUtils;
import com.welsalia.base.arch.list.ListUtils;
import cache.DebugTrace;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class AudioExportEvent extends AnalyticsEvent {
    public String resultCode;
    public long duration;
    public int sampleRate;
    public int bitDepth;
    public long size;
    public String contentId;
    public int result;
    public String audioFormat;
    public int channelCount;
    /**
     * Keyed by file path; forPath and fillAndReport touch it only while holding the class lock.
     */
    public static final HashMap instances = new HashMap();

    public AudioExportEvent() {
        this.contentId = "local";
    }

    public final void fillAndReport(String path, String id, boolean success) {
        setResult(success ? 1 : 0);
        this.size = DebugTrace.getFileSizeKb(path);
        // contentId stays "local" when id is empty.
        if (!ListUtils.isEmpty(id)) {
            this.contentId = id;
        }
        AudioEngine audioEngine = new AudioEngine(path);
        audioEngine.prepare2();
        String mimeType;
        // Each engine field is read in its own block locked on the engine, so every read sees a
        // value published under that lock.
        synchronized (audioEngine) {
            mimeType = audioEngine.mimeType;
        }
        this.audioFormat = mimeType;
        int channels;
        synchronized (audioEngine) {
            channels = audioEngine.channelCount;
        }
        this.channelCount = channels;
        int depth;
        synchronized (audioEngine) {
            depth = audioEngine.bitDepth;
        }
        this.bitDepth = depth;
        int rate;
        synchronized (audioEngine) {
            rate = audioEngine.sampleRate;
        }
        this.sampleRate = rate;
        AudioDecodeEngine audioDecodeEngine = audioEngine.engine;
        long durationUs;
        synchronized (audioDecodeEngine) {
            durationUs = audioDecodeEngine.mExtractor.durationUs;
        }
        // Microseconds become whole milliseconds by truncating division, e.g. 2,500,700 us gives
        // 2500 ms; a negative result such as -3000 us giving -3 is clamped to 0.
        long durationMs = durationUs / 1000;
        if (durationMs <= 0) {
            durationMs = 0;
        }
        this.duration = durationMs;
        // The path leaves the map only after sending, so a later forPath call for it creates a
        // fresh event.
        AnalyticsReporter.instance.onEvent2(this);
        synchronized (AudioExportEvent.class) {
            instances.remove(path);
        }
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static AudioExportEvent forPath(String path) {
        synchronized (AudioExportEvent.class) {
            // An empty path is logged and yields null, so callers must handle a null event.
            if (TextUtils.isEmpty(path)) {
                LogUtils.logInfo("create HianalyticsEvent10004 failed");
                return null;
            }
            HashMap map = instances;
            // A path already in the map returns the same instance, so repeat calls share one event
            // until fillAndReport removes it.
            if (map.get(path) != null) {
                LogUtils.logInfo("HianalyticsEvent10004 exit : " + path);
                return (AudioExportEvent) map.get(path);
            }
            AudioExportEvent audioExportEvent = new AudioExportEvent();
            map.put(path, audioExportEvent);
            return audioExportEvent;
        }
    }

    @Override
    public final Bundle getBundle() {
        // Starts from the shared config bundle and adds a fixed service-name entry.
        Bundle bundle = SdkConfig.getInstance().createBundle();
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "video-editor-sdk:1.1.0.305");
        return bundle;
    }

    @Override
    public final LinkedHashMap<String, String> getParams() {
        // Insertion order fixes the key order that is sent; resultCode is never set in this class,
        // so it goes out as null unless a caller fills it.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("contentId", this.contentId);
        map.put("audioFormat", this.audioFormat);
        map.put("channelCount", String.valueOf(this.channelCount));
        map.put("size", String.valueOf(this.size));
        map.put("result", String.valueOf(this.result));
        map.put("resultCode", this.resultCode);
        map.put("sampleRate", String.valueOf(this.sampleRate));
        map.put("bitDepth", String.valueOf(this.bitDepth));
        map.put("duration", String.valueOf(this.duration));
        return map;
    }

    @Override
    public final String getEventId() {
        return "10004";
    }

    @Override
    public int getType() {
        return 1;
    }
}
