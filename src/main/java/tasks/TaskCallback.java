package tasks;

import com.huawei.hms.network.file.core.f.e;

/** Hears how far a transfer task has come. */
public interface TaskCallback {
    void onProgress(e task, long done, long total);
}
