// Stand-in for the HMS Network Kit file manager's result converter: turns a finished request's task
// result into the value its callback receives.
package handler;

import com.huawei.hms.network.file.api.a_2;

import download.TaskResult;

public interface ResultHandler {
    Object convert(a_2 request, TaskResult taskResult);
}
