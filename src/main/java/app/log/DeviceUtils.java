/*
 * Answers device capability questions from platform services: total RAM from ActivityManager
 * compared with a megabyte limit, and a name scan over the MediaCodecList decoders.
 */
package app.log;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

public final class DeviceUtils {
    public static boolean isLowMemoryDevice() {
        // 4 * 1024 = 4096, so a device reporting at most 4096 MiB of total memory counts as
        // low-memory.
        final int boundaryInMegaBytes = 4 * 1024;
        return isTotalMemoryAtMost(boundaryInMegaBytes);
    }

    public static boolean isTotalMemoryAtMost(int sizeInMegaBytes) {
        ActivityManager activityManager =
                (ActivityManager) HVEEditorLibraryApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is in bytes; two divisions by 1024 give MiB, truncated, so 3,700,000,000 bytes
        // becomes 3528.
        int totalSize = (int) (memoryInfo.totalMem / 1024 / 1024);
        int threshold = LogUtils.NONE;
        return totalSize <= sizeInMegaBytes;
    }

    public static boolean hasQcomHardwareCodec() {
        boolean result = false;
        int numCodecs = MediaCodecList.getCodecCount();
        // Encoders are skipped, and the scan stops at the first decoder whose name contains the
        // marker in all-lowercase or all-uppercase; mixed-case names do not match.
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!mediaCodecInfo.isEncoder()) {
                String[] types = mediaCodecInfo.getSupportedTypes();
                String name = mediaCodecInfo.getName();
                if (name.contains("qcom") || name.contains("QCOM")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
