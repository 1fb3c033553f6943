/*
 * Picks, from one lane's assets spanning a_6 to b_4, those to bring online and those to take
 * offline around a time stamp. findOnlineAssets returns not-yet-online assets overlapping
 * timeStamp up to activeStartWindowMs ahead, then replaces the active window. findOfflineAssets
 * returns still-online assets that are outside that span and outside the trailing
 * activeEndWindowMs. The constructor shrinks the sizes when DeviceUtils.hasQcomHardwareCodec() is
 * true.
 */
package app.preview;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

import app.log.DeviceUtils;
import app.overlay.KeyFrameOperations;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 预加载窗口管理器
 *
 */
public final class PreloadWindow {

    /**
     * 找出预加载窗口外且仍在线的素材
     *
     */
    public final ArrayList<HVEAsset> findOfflineAssets(long timeStamp, CopyOnWriteArrayList<HVEAsset> assets, boolean track) {
        ArrayList<HVEAsset> result = new ArrayList<>();
        for (HVEAsset asset : assets) {
            // With both windows at 1500 and timeStamp 10000, [11000,12000] is excluded as upcoming
            // and an asset ending at 8600 as just passed. [12000,13000], or an asset ending at
            // 8000, can be returned.
            long startTime = asset.a_6;
            long endTime = asset.b_4;
            //排除时间戳内及预加载窗口内素材
            if (timeStamp >= startTime && timeStamp <= endTime
                || startTime > timeStamp && startTime <= timeStamp + activeStartWindowMs
                || endTime < timeStamp && endTime + activeEndWindowMs >= timeStamp) {
                continue;
            }

            boolean addFlag;
            // track selects the online test: TimelineAsset.u when true,
            // KeyFrameOperations.isEditable() when false. Assets of neither type are never
            // returned here.
            if (track) {
                if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                    addFlag = ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).u;
                } else {
                    addFlag = false;
                }
            } else {
                if (asset instanceof KeyFrameOperations) {
                    addFlag = ((KeyFrameOperations) asset).isEditable();
                } else {
                    addFlag = false;
                }
            }
            if (addFlag) {
                result.add(asset);
            }
        }
        return result;
    }

    /**
     * 找出预加载窗口内尚未上线的素材，之后切换为收敛后的窗口
     *
     */
    public final ArrayList<HVEAsset> findOnlineAssets(long timeStamp, CopyOnWriteArrayList<HVEAsset> assets, boolean track) {
        ArrayList<HVEAsset> result = new ArrayList<>();
        for (HVEAsset asset : assets) {
            // Unlike the offline query there is no trailing window, so any asset that ended before
            // timeStamp is skipped.
            long startTime = asset.a_6;
            long endTime = asset.b_4;
            // 将小于时间戳不在窗口内排除
            if (endTime < timeStamp || startTime >= timeStamp + activeStartWindowMs) {
                continue;
            }

            boolean unOnlineFlag;
            if (track) {
                if (asset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) {
                    unOnlineFlag = !((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)asset).u;
                } else {
                    // An asset not of the tested type always counts as not online, so it is
                    // returned whenever it overlaps.
                    unOnlineFlag = true;
                }
            } else {
                if (asset instanceof KeyFrameOperations) {
                    unOnlineFlag = !((KeyFrameOperations)asset).isEditable();
                } else {
                    unOnlineFlag = true;
                }
            }
            if (unOnlineFlag) {
                result.add(asset);
            }
        }
        // Runs after the scan, so the first call uses the initial 1500 window. Later calls use
        // 4000 for both windows, or 750 ahead and 100 behind when the constructor lowered the
        // sizes.
        activeStartWindowMs = endWindowMs;
        activeEndWindowMs = endWindowLowMs;
        return result;
    }

    /**
     * 预加载窗口开始时间(ms)
     *
     */
    public long startWindowMs = 1500;
    /**
     * 预加载窗口开始时间(ms)【收敛】
     *
     */
    public long startWindowLowMs = 1500;

    /**
     * 预加载窗口结束时间(ms)
     *
     */
    public long endWindowMs = 4000;

    /**
     * 当前生效的预加载窗口开始时间(ms)
     *
     */
    public long activeStartWindowMs = 1500;

    /**
     * 当前生效的预加载窗口出现结束时间(ms)
     *
     */
    public long activeEndWindowMs = 1500;

    /**
     * 预加载窗口结束时间(ms)【收敛】
     *
     */
    public long endWindowLowMs = 4000;

    public PreloadWindow() {
        if (DeviceUtils.hasQcomHardwareCodec()) {
            startWindowMs = 750;
            startWindowLowMs = 100;
            endWindowMs = 750;
            endWindowLowMs = 100;
        }
    }
}
