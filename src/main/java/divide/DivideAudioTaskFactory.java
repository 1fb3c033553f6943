/*
 * Turns a DivideAudioRequest event into a DivideAudioHandler task and hands the
 * SeparationTaskCallback to NetworkTaskHandler; the cast in buildTask makes an event of another
 * type fail with ClassCastException.
 */
package divide;

import analytics.report.RequestTask;

import app.net.request.NetworkTaskHandler;
import app.http.task.BaseEvent;
import app.separation.SeparationManager.SeparationTaskCallback;

import divide.request.DivideAudioRequest;

public final class DivideAudioTaskFactory extends NetworkTaskHandler {
    @Override
    public String getName() {
        return "DivideAudioReq";
    }

    @Override
    public RequestTask buildTask(BaseEvent baseEvent) {
        DivideAudioRequest fromJson = (DivideAudioRequest) baseEvent;

        return new DivideAudioHandler();
    }

    public DivideAudioTaskFactory(SeparationTaskCallback separationTaskCallback) {
        super(separationTaskCallback);
    }
}
