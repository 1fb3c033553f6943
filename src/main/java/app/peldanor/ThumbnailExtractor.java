/*
 * Reads volume keyframes for a time range from a cached file of interleaved 16-bit frames.
 * readSamples seeks to the frame for start_time, then keeps the first channel's sample of each
 * frame, stamped start_time, start_time + space_time and so on, until end_time or end of file.
 * interrupt sets the cancelled flag of the shared TaskState to stop a running read.
 */
package app.peldanor;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.audio4.AudioUtils;
import audio.VolumeKeyframe;
import util.log.LogUtil;

public final class ThumbnailExtractor
{

    public volatile ThumbnailCacheManager.TaskState state;

    public final void interrupt()
    {
        if (this.state != null)
        {
            this.state.cancelled = true;
        }

        AudioUtils.newStringBuilder("ThumbnailExtractor").append(this.hashCode());
        LogUtil.logWarn("on Load Interrupted");
    }

    /**
     * params must hold Long values for start_time, end_time and space_time, since a missing key
     * fails on unboxing, and state must be non-null; list is cleared only when the file is long
     * enough.
     */
    public final void readSamples(CacheInfo info, File file, CopyOnWriteArrayList list, HashMap params)
    {
        StringBuilder message = AudioUtils.newStringBuilder("blockAlign is ");
        message.append(info.blockAlign);
        int frameBytes = info.channelCount * 2;
        // 起始时间对应的字节偏移
        long offset = (Long) params.get("start_time") / (Long) params.get("space_time") * frameBytes;
        if (file.exists())
        {
            if (file.length() < offset)
            {
                return;
            }

            list.clear();
            DataInputStream dataStream = null;
            FileInputStream fileStream = null;
            try
            {
                fileStream = new FileInputStream(file);
                dataStream = new DataInputStream(fileStream);
                if (dataStream.skip(offset) != offset)
                {
                    LogUtil.logInfo("size not matched");
                }

                long startTime = (Long) params.get("start_time");
                long endTime = (Long) params.get("end_time");
                long spaceTime = (Long) params.get("space_time");
                // Starting one step early makes the first frame read carry exactly start_time.
                long timestamp = startTime - spaceTime;
                while (dataStream.available() > 0 && !this.state.cancelled)
                {
                    timestamp += spaceTime;
                    // Takes the first channel's two bytes; the skip below passes the other
                    // channelCount - 1 samples of the frame.
                    short sample = dataStream.readShort();
                    // 只取第一个声道，跳过其余声道的采样
                    if (dataStream.skip((info.channelCount - 1) * 2) != (info.channelCount - 1) * 2)
                    {
                        LogUtil.logInfo("size not matched");
                    }

                    // A frame past end_time is read but not added, so kept timestamps run from
                    // start_time to end_time inclusive.
                    if (timestamp > endTime)
                    {
                        break;
                    }

                    list.add(new VolumeKeyframe(timestamp, sample, info.sampleRate));
                }
            }
            catch (IOException ex)
            {
                LogUtil.logInfo("setCacheVolumeObjectList read file failed." + ex.getMessage());
            }
            finally
            {
                try
                {
                    if (dataStream != null)
                    {
                        dataStream.close();
                    }
                    if (fileStream != null)
                    {
                        fileStream.close();
                    }
                }
                catch (IOException ex)
                {
                    AudioUtils.logIoError(ex, AudioUtils.newStringBuilder("close failed."));
                }
            }
        }
    }


    public ThumbnailExtractor(ThumbnailCacheManager.TaskState state)
    {
        this.state = state;
    }
}
