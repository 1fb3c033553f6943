package download;

import com.huawei.hms.network.file.core.f.f;

import app.common.AppHelper;
import device.DeviceMetrics;
import download.TaskResult;
import download.request.GetRequest;

/**
 * Download task covering a byte range of a file
 */
public final class DownloadTask extends f<GetRequest> {
    public long startPos;

    public long endPos;

    public String filePath;

    public PerformanceInfo performanceInfo = new PerformanceInfo();

    /**
     * create slice task without request
     *
     * @param offset task process offset
     * @param startPos slice start pos
     * @param endPos slice end pos
     * @param progress task process
     * @param filePath slice save to
     */
    public DownloadTask(long offset, long startPos, long endPos, long progress, String filePath) {
        super(null, offset, progress);
        taskId = 1;
        this.startPos = startPos;
        this.endPos = endPos;
        this.filePath = filePath;
    }

    /**
     * create slice task
     *
     * @param request request
     * @param status task result
     * @param offset task process offset
     * @param startPos slice start pos
     * @param endPos slice end pos
     * @param filePath slice save to
     * @param taskId task id
     * @param progress task process
     */
    public DownloadTask(GetRequest request, TaskResult status, long offset, long startPos, long endPos,
        String filePath, int taskId, long progress) {
        super(request, offset, progress);
        this.taskId = taskId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.filePath = filePath;
        if (request != null) {
            k = request.fileSize;
        }
        d_3 = status;
    }

    /**
     * create task
     *
     * @param request request
     * @param startPos slice start pos
     * @param endPos slice end pos
     * @param filePath slice save to
     * @param taskId task id
     */
    public DownloadTask(GetRequest request, long startPos, long endPos, String filePath, int taskId) {
        super(request);
        this.taskId = taskId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.filePath = filePath;
        // Unlike the other constructors, request is read here without a null check, so it must not
        // be null.
        k = request.fileSize;
    }

    /**
     * create slice task
     *
     * @param request request
     * @param offset task process offset
     * @param startPos slice start pos
     * @param endPos slice end pos
     * @param filePath slice save to
     * @param taskId task id
     * @param progress task process
     */
    public DownloadTask(GetRequest request, long offset, long startPos, long endPos, String filePath, int taskId,
        long progress) {
        super(request, offset, progress);
        this.taskId = taskId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.filePath = filePath;
        if (request != null) {
            k = request.fileSize;
        }
    }

    @Override
    public f j() {
        DownloadTask task = new DownloadTask(request, (TaskResult) d_3, l, startPos, endPos, filePath, taskId, finished);
        // The copy gets this same PerformanceInfo object, not a new one, so samples taken through
        // either task appear in both.
        task.performanceInfo = performanceInfo;
        task.i = i;
        return task;
    }

    public void collectPerformanceInfo(long taskOffset, long sliceProcess, int currentReadLen) {
        PerformanceInfo performanceInfo = this.performanceInfo;
        // The start sample is taken only on the first call, and the flag keeps later reads from
        // overwriting it.
        if (!performanceInfo.startCollected) {
            performanceInfo.availableRamStart = DeviceMetrics.getAvailableRam(com.huawei.hms.network.file.api.b.e);
            performanceInfo.cpuFreqStart = DeviceMetrics.getCpuFreq();
            performanceInfo.startCollected = true;
            AppHelper.logDebug("PerformanceInfoCollect", "first data collect:availableRamStart_"
                    + performanceInfo.availableRamStart + ";cpuFreqStart_" + performanceInfo.cpuFreqStart);
        }

        // The mid sample is taken once, the first time the bytes read reach half of sliceProcess.
        // With sliceProcess 1000, a read ending at 500 or later triggers it. Integer division
        // rounds odd values down.
        if (taskOffset + currentReadLen >= sliceProcess / 2 && !performanceInfo.midCollected) {
            performanceInfo.availableRamMid = DeviceMetrics.getAvailableRam(com.huawei.hms.network.file.api.b.e);
            performanceInfo.cpuFreqMid = DeviceMetrics.getCpuFreq();
            performanceInfo.midCollected = true;
            AppHelper.logDebug("PerformanceInfoCollect", "middle data collect：availableRamMid_"
                    + performanceInfo.availableRamMid + ";cpuFreqMid_" + performanceInfo.cpuFreqMid);
        }
    }

    public long getEndPos() {
        return endPos;
    }

    public long getStartPos() {
        return startPos;
    }

    @Override
    public com.huawei.hms.network.file.core.f.e.b c() {
        return com.huawei.hms.network.file.core.f.e.b.DOWNLOAD;
    }

    @Override
    public PerformanceInfo g() {
        return performanceInfo;
    }

    /**
     * Both ends are replaced together without checks, so callers must keep start at or below end
     * for a() to stay positive.
     */
    public void setRange(long start, long end) {
        this.startPos = start;
        this.endPos = end;
    }

    public String getTempFilePath() {
        return tempFileName(((GetRequest) request).requestId, filePath);
    }

    /**
     * The temp name is the target path plus ".tmp" and the task id, so "a.mp4" with id 7 gives
     * "a.mp4.tmp7".
     */
    public static String tempFileName(long taskId, String file) {
        return file + ".tmp" + taskId;
    }

    @Override
    public long a() {
        // Both ends are inclusive, so a range from 0 to 99 covers 100 bytes, and equal start and
        // end give 1 byte.
        return endPos - startPos + 1;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DownloadTask{");
        sb.append("startPos=").append(startPos);
        sb.append(", endPos=").append(endPos);
        sb.append(", finishedSize=").append(l);
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
