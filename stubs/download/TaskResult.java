// Stand-in for the HMS Network Kit file manager's task result: the result code, the task it came
// from and the response that carried it.
package download;

import com.huawei.hms.network.file.core.f.f;

public class TaskResult<T> {
    public final int code;
    public f task;
    public T response;

    public TaskResult(int code) {
        this.code = code;
    }

    public f getTask() {
        return task;
    }
}
