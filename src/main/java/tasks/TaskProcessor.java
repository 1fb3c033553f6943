package tasks;

import com.huawei.hms.network.file.core.f.c;
import com.huawei.hms.network.file.core.f.e;

/** Runs one transfer task and gives its result; the callback hears its progress. */
public interface TaskProcessor<T, R> {
    R execute(e task);

    void setCallback(c callback);
}
