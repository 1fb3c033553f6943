// Stand-in for the HMS Network Kit file manager's task manager (obfuscated name as called): the
// tasks of one request, where they go, and the factory of the executor that runs them; it hears
// their progress.
package com.huawei.hms.network.file.core.f;

import java.util.ArrayList;
import java.util.List;

import request.TaskExecutor;
import tasks.TaskCallback;

public abstract class c implements TaskCallback {
    /** hands out the executor of a request */
    public interface ExecutorFactory {
        TaskExecutor b();
    }

    /** the tasks */
    public final List<e> d = new ArrayList<>();
    /** the url the tasks go to */
    public String i;
    /** the retries each task is allowed */
    public int a_6;
    /** whether all tasks were canceled */
    public boolean r;
    /** the executors' factory */
    public ExecutorFactory c_3;

    /** whether there are tasks to run */
    public boolean n() {
        return !r && !d.isEmpty();
    }
}
