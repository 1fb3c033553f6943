/*
 * Binds the base factory to the BodyRequest and UploadTask types and passes the given task manager
 * to its constructor.
 */
package material.upload;

import upload.body.BodyRequest;

public final class UploadTaskFactory extends com.huawei.hms.network.file.core.f.d<BodyRequest, UploadTask> {
    public UploadTaskFactory(com.huawei.hms.network.file.core.f.a_2 taskManager) {
        super(taskManager);
    }
}
