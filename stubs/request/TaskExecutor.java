// Stand-in for the HMS Network Kit file manager's task executor (name as called): a task processor
// that is first given the task manager whose progress callbacks it reports to.
package request;

import com.huawei.hms.network.file.core.f.c;

import tasks.TaskProcessor;

public interface TaskExecutor<T, R> extends TaskProcessor<T, R> {
    /** takes the manager it reports to */
    default void prepare(c manager) {
        setCallback(manager);
    }
}
