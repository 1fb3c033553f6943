/*
 * Holds one upload's progress and timing fields, which UploadRequestBody updates while streaming.
 * a() reports uploadedSize, c() marks the task as an upload, and j() builds a new task over the
 * same request that carries the current finished value.
 */
package material.upload;

import download.PerformanceInfo;
import upload.body.BodyRequest;

public final class UploadTask extends com.huawei.hms.network.file.core.f.f<BodyRequest> {
    public long elapsedTime;
    public long startTime;
    public long lastUpdateTime;
    public long uploadedSize;
    public long writeDuration;

    public UploadTask(BodyRequest bodyRequest) {
        super(bodyRequest);
    }

    public UploadTask(BodyRequest bodyRequest, long j) {
        super(bodyRequest, 0L, j);
    }

    @Override
    public PerformanceInfo g() {
        return null;
    }

    @Override
    public long a() {
        return this.uploadedSize;
    }

    @Override
    public com.huawei.hms.network.file.core.f.e.b c() {
        return com.huawei.hms.network.file.core.f.e.b.UPLOAD;
    }

    @Override
    public com.huawei.hms.network.file.core.f.f j() {
        return new UploadTask(this.request, this.finished);
    }
}
