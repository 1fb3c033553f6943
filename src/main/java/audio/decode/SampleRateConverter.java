/*
 * Converts PCM between 44100 and 48000 Hz with two HmcAudioFrameConverter instances, built on
 * first use with those rates in opposite orders. convertTo48000 converts the first frame of a
 * batch, saves its sourceIndex and returns raw bytes. convertTo44100 converts bytes and wraps them
 * in a new frame with the original timestamp and the saved sourceIndex. Because index is shared, a
 * frame from convertTo44100 carries the source of the latest convertTo48000 call. release() frees
 * both converters, and the next conversion builds them again.
 */
package audio.decode;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioFrameConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.s;
import util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class SampleRateConverter {
    public HmcAudioFrameConverter toHighRate;
    public HmcAudioFrameConverter toRate44100;
    /**
     * sourceIndex from the last batch passed to convertTo48000.
     */
    public int index;

    /**
     * Returns null when the batch, its list, its first frame or that frame's bytes is null.
     */
    public final byte[] convertTo48000(FrameBatch frameBatch) {
        do {
            if (frameBatch == null) {
                LogUtil.logInfo("convertTo44100(), original pcm is null");
                return null;
            }
            if (frameBatch.frames == null || frameBatch.frames.get(0) == null) {
                LogUtil.logInfo("convertTo44100(), original pcm is null");
                return null;
            }
            byte[] pcmData = null;
            if (frameBatch.frames != null && frameBatch.frames.size() > 0) {
                pcmData = frameBatch.frames.get(0).bytes;
            }
            if (pcmData == null) {
                LogUtil.logInfo("convertTo44100 pcmData == null");
                return null;
            }
            index = frameBatch.frames.get(0).sourceIndex;
            // Built once and reused until release().
            if (toHighRate == null) {
                toHighRate = HmcAudioFrameConverter.a(s.HMC_SAMPLE_FMT_S16, 44100, 2,
                        s.HMC_SAMPLE_FMT_S16, 48000, 2);
            }

            byte[] rt = toHighRate.c(pcmData);
            return rt;
        } while (true);
    }

    /**
     * originalFrame serves only as a template: the working copy holds a clone of pcmData, and the
     * result takes just its timestamp. Returns null if conversion yields null.
     */
    public final FrameBatch convertTo44100(AudioFrame originalFrame, byte[] pcmData) {
        AudioFrame audioFrame = originalFrame.makeCopyOfFrame();
        audioFrame.bytes = pcmData.clone();
        List<AudioFrame> list = new ArrayList<>();
        list.add(audioFrame);
        FrameBatch frameBatch = new FrameBatch();
        frameBatch.frames = list;
        while (true) {
            if (frameBatch.frames.get(0) == null) {
                LogUtil.logInfo("convertTo44100(), original pcm is null");
                return null;
            }
            byte[] pcmData2 = null;
            if (frameBatch.frames != null && frameBatch.frames.size() > 0) {
                pcmData2 = frameBatch.frames.get(0).bytes;
            }
            if (pcmData2 == null) {
                LogUtil.logInfo("convertTo44100 pcmData == null");
                return null;
            }
            if (toRate44100 == null) {
                toRate44100 = HmcAudioFrameConverter.a(s.HMC_SAMPLE_FMT_S16, 48000, 2,
                        s.HMC_SAMPLE_FMT_S16, 44100, 2);
            }

            byte[] byteOfConvert = toRate44100.c(pcmData2);

            if (byteOfConvert == null) {
                LogUtil.logInfo("after convert, byteOfConvert is null");
                return null;
            }
            long ts = frameBatch.frames.get(0).timestampUs;
            // The result is always marked 16-bit, 2 channels, 44100 Hz, whatever originalFrame
            // says.
            AudioFrame tempFrame = new AudioFrame(byteOfConvert, 16, 2, 44100, ts);
            tempFrame.sourceIndex = index;
            FrameBatch tempFrameBatch = new FrameBatch();
            List<AudioFrame> list1 = new ArrayList<>();
            list1.add(tempFrame);
            tempFrameBatch.frames = list1;
            return tempFrameBatch;
        }
    }

    /**
     * Frees each converter that exists and clears its field, so a second call does nothing.
     */
    public final void release() {
        if (toHighRate != null) {
            toHighRate.b();
            toHighRate = null;
        }
        if (toRate44100 != null) {
            toRate44100.b();
            toRate44100 = null;
        }
    }
}
