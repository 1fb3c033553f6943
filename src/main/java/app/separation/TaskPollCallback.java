/*
 * Reads the statusCode of a query-task response and drives the polling loop kept on
 * SeparationManager. Status "0" with results hands them to download, while "1" and "2" each
 * advance a counter on the task and time out once it passes its limit. Any other non-empty status
 * just schedules the next poll after 3000 ms. Each timeout or bad-status path sets task.started,
 * and because a poll is scheduled only while started is false, that ends the loop; onFailure also
 * fills in and reports task.request.
 */
package app.separation;

import android.text.TextUtils;

import app.report.EventReporter;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import divide.DivideQueryTaskResponse;
import materials.cut.MaterialsCutColumnResp;

/**
 * Handles one poll of a separation task: a finished task has its stems downloaded; a running or
 * waiting one is asked again; on an error or a timeout it marks the task started and reports the
 * failure through the task's callback.
 */
public final class TaskPollCallback implements MaterialsCallback {

    /**
     * Shared state: started, the two counters, callback and request are read and changed directly
     * on this object.
     */
    private final SeparationManager task;

    public TaskPollCallback(SeparationManager task) {
        this.task = task;
    }

    @Override
    public void onProgress(MaterialsCutColumnResp progress) {

    }

    @Override
    public void onSuccess(Object result) {
        DivideQueryTaskResponse queryTaskResponse = (DivideQueryTaskResponse) result;
        String statusCode = queryTaskResponse.statusCode;
        // An empty or null status fails at once with code -1, and no further poll is scheduled.
        if (TextUtils.isEmpty(statusCode)) {
            this.task.started = true;
            this.task.callback.onFailure(new SeparationException("unknown error", -1));
        } else {
            if (!"0".equals(statusCode)) {
                if ("1".equals(statusCode)) {
                    // failureCount is multiplied by 0, so this reduces to successCount * 3000 >
                    // 60000. The check first fires when successCount is 21 before the increment
                    // (63000 > 60000), counting 3000 ms per poll against a limit of 60000.
                    if ((long)this.task.successCount * 3000L > (long)this.task.failureCount * 0L / 1000L + 60000L) {
                        this.task.started = true;
                        this.task.restart();
                        if (this.task.callback != null) {
                            this.task.callback.onFailure(new SeparationException("time out", -1));
                        }
                    }

                    // The counter still goes up after a timeout, but started is true by then, so
                    // no more polls are scheduled.
                    ++this.task.successCount;
                }
                // Because of the pre-increment, the timeout fires on the response that brings
                // retryCount to 100.
                if ("2".equals(statusCode) && ++this.task.retryCount >= 100) {
                    this.task.started = true;
                    this.task.restart();
                    if (this.task.callback != null) {
                        this.task.callback.onFailure(new SeparationException("time out", -1));
                    }
                }
                // Status values other than "1" and "2" reach this line without touching any
                // counter and simply poll again.
                if (!this.task.started) {
                    this.task.pollTask(3000L);
                }
            } else if (queryTaskResponse.divideResult != null && !queryTaskResponse.divideResult.isEmpty()) {
                // A finished task with a non-empty result list moves on to downloading, and
                // started is left as it is.
                this.task.download(queryTaskResponse.divideResult);
            } else {
                // finished without stems
                this.task.started = true;
                this.task.callback.onFailure(new SeparationException("time out", 4));
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (task.request != null) {
            task.request.resultDetail = String.valueOf(2);
            task.request.endTime = System.currentTimeMillis();
            // interfaceType is "base" when the task is finished and "file" otherwise; the report
            // goes out with resultDetail "2", the current end time and false.
            task.request.interfaceType = task.finished ? "base" : "file";
            EventReporter.report(task.request, false);

        }
        // The exception passed in is not forwarded; the callback gets a new SeparationException
        // with code 2 instead.
        this.task.callback.onFailure(new SeparationException("Query task fail", 2));
    }


}
