// Stand-in for the HMS Network Kit file manager's request processor (name as called): one request
// of a task manager, run by app.dispatch.SeekBarDispatcher.get().
package request;

import com.huawei.hms.network.file.core.f.c;
import com.huawei.hms.network.file.core.f.e;

public final class RequestProcessor {
    /** the manager the request belongs to */
    public final c taskManager;
    /** the request */
    public final e request;

    public RequestProcessor(c taskManager, e request) {
        this.taskManager = taskManager;
        this.request = request;
    }
}
