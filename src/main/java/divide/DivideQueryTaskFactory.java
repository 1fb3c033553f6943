/*
 * Creates the DivideQueryTaskHandler task that checks on a separation task and registers the
 * TaskQueryCallback with NetworkTaskHandler; buildTask casts its event to DivideQueryTaskRequest,
 * so an event of another type throws ClassCastException.
 */
package divide;

import analytics.report.RequestTask;

import app.net.request.NetworkTaskHandler;
import app.http.task.BaseEvent;
import app.separation.TaskQueryCallback;

import divide.request.DivideQueryTaskRequest;

public final class DivideQueryTaskFactory extends NetworkTaskHandler {
    @Override
    public String getName() {
        return "DivideInstrumentQueryTaskReq";
    }

    @Override
    public RequestTask buildTask(BaseEvent baseEvent) {
        DivideQueryTaskRequest fromJson = (DivideQueryTaskRequest) baseEvent;

        return new DivideQueryTaskHandler();
    }

    public DivideQueryTaskFactory(TaskQueryCallback independentTextToAlignHandler) {
        super(independentTextToAlignHandler);
    }
}
