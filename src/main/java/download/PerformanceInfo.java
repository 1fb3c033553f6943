/*
 * Holds device readings taken while a download runs: available RAM and CPU frequency at the start
 * and near the middle. DownloadTask.collectPerformanceInfo fills it and uses the two flags so that
 * each snapshot is taken only once.
 */
package download;

/**
 * 下载性能信息收集类
 *
 */
public final class PerformanceInfo {
    public Long availableRamStart;

    public Long availableRamMid;

    public int cpuFreqStart;

    public int cpuFreqMid;

    /**
     * Volatile so a flag set by one thread is seen by others, which stops the same snapshot from
     * being taken again.
     */
    public volatile boolean startCollected;

    public volatile boolean midCollected;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PerformanceInfo{");
        sb.append("availableRamStart=").append(availableRamStart);
        sb.append(", availableRamMid=").append(availableRamMid);
        sb.append(", cpuFreqStart=").append(cpuFreqStart);
        sb.append(", cpuFreqMid=").append(cpuFreqMid);
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
