/*
 * Tracks one exported video file per path and sends its statistics. getOrCreate hands out a shared
 * event from the static instances map, creating it on first use. fillAndReport adds the content
 * id, time taken, result and file size, sends the event and removes the path. delete drops an
 * entry without sending.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedHashMap;

import analytics.AnalyticsReporter;
import app.log.LogUtils;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;
import com.welsalia.base.arch.list.ListUtils;
import cache.DebugTrace;
import config.SdkConfig;
import event.AnalyticsEvent;

public final class VideoExportEvent extends AnalyticsEvent
{
    public int frameRate;
    public String videoFormat;
    public int result;
    public long timeConsumed;
    public long duration;
    public long size;
    public long startTime;
    public String audioFormat;
    public int sampleRate;
    public int bitRate;
    public int channelCount;
    public String resolution;
    public int bitDepth;
    /**
     * getOrCreate, fillAndReport and delete hold the class lock when they touch this map.
     */
    public static final HashMap instances = new HashMap();
    public String contentId = "local";

    public final void fillAndReport(String path, String id, boolean success)
    {
        // Does nothing unless the path is non-empty and names an existing file; otherwise it only logs and
        // the entry stays.
        if (!TextUtils.isEmpty(path) && FileUtil.exists(path))
        {
            // Both rates at 0 marks the file as an image: the entry is removed and nothing is
            // sent.
            if (frameRate == 0 && bitRate == 0)
            {
                LogUtils.logWarn("it is image");
                synchronized (VideoExportEvent.class)
                {
                    instances.remove(path);
                }
                return;
            }
            // A non-empty id replaces contentId; an empty id leaves the current value in place.
            if (ListUtils.isEmpty(id))
            {
                if (TextUtils.isEmpty(this.contentId))
                {
                    id = this.contentId;
                    this.contentId = id;
                }
            }
            else
            {
                this.contentId = id;
            }
            // startTime must be set beforehand; e.g. start 5000 and a clock of 8000 give 3000,
            // while an unset start of 0 gives the full clock value.
            timeConsumed = System.currentTimeMillis() - startTime;
            setResult(success ? 1 : 0);
            size = DebugTrace.getFileSizeKb(path);
            // A success with start 0 is not sent, though its entry is still removed below;
            // failures are always sent.
            if (!success || startTime != 0)
            {
                AnalyticsReporter.instance.onEvent2(this);
            }
            synchronized (VideoExportEvent.class)
            {
                instances.remove(path);
            }
            return;
        }
        LogUtils.logInfo("input path is null");
    }

    /**
     * Returns true only when an entry existed and was removed; an empty or unknown path returns
     * false.
     */
    public static boolean delete(String path)
    {
        if (!TextUtils.isEmpty(path))
        {
            synchronized (VideoExportEvent.class)
            {
                HashMap hashMap = instances;
                if (hashMap.get(path) != null)
                {
                    hashMap.remove(path);
                    return true;
                }
            }
        }
        return false;
    }

    public static VideoExportEvent getOrCreate(String path)
    {
        synchronized (VideoExportEvent.class)
        {
            // The empty-path check sits inside the lock; an empty path is logged and yields null.
            if (TextUtils.isEmpty(path))
            {
                LogUtils.logInfo("create HianalyticsEvent10003 failed");
                return null;
            }
            HashMap hashMap = instances;
            // An existing entry is returned as is, so repeated calls for one path share the same
            // event until it is reported or deleted.
            if (hashMap.get(path) != null)
            {
                int levelLogNONE = LogUtils.NONE;
                return (VideoExportEvent) hashMap.get(path);
            }
            VideoExportEvent videoExportEvent = new VideoExportEvent();
            hashMap.put(path, videoExportEvent);
            return videoExportEvent;
        }
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    @Override
    public final Bundle getBundle()
    {
        Bundle bundle = SdkConfig.getInstance().createBundle();
        bundle.putString("com.huawei.hms.client.service.name:ml-computer-vision", "video-editor-sdk:1.1.0.305");
        return bundle;
    }

    @Override
    public final LinkedHashMap<String, String> getParams()
    {
        // This class sets none of videoFormat, audioFormat, resolution, channelCount, duration,
        // frameRate, bitRate, sampleRate or bitDepth, so getParams sends whatever callers stored;
        // resultCode is always null.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("contentId", contentId);
        map.put("videoFormat", videoFormat);
        map.put("audioFormat", audioFormat);
        map.put("channelCount", String.valueOf(channelCount));
        map.put("size", String.valueOf(size));
        map.put("resolution", resolution);
        map.put("result", String.valueOf(result));
        map.put("resultCode", null);
        map.put("duration", String.valueOf(duration));
        map.put("frameRate", String.valueOf(frameRate));
        map.put("bitRate", String.valueOf(bitRate));
        map.put("sampleRate", String.valueOf(sampleRate));
        map.put("bitDepth", String.valueOf(bitDepth));
        map.put("timeConsumed", String.valueOf(timeConsumed));
        return map;
    }

    @Override
    @NonNull
    public final Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    @Override
    public final String getEventId()
    {
        return "10003";
    }

    @Override
    public int getType()
    {
        return 1;
    }
}
