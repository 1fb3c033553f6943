/*
 * Continues a separation upload once the server's upload info is known. onSuccess builds the form
 * fields and file list and hands them to SeparationManager.upload, while onFailure passes the
 * error on and reports the failed request.
 */
package app.separation;

import app.report.EventReporter;
import divide.SeparationAudioResponse;
import divide.request.DivideUploadCheckRequest;
import materials.cut.MaterialsCutColumnResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class UploadInfoCallback implements MaterialsCallback {

    private final SeparationManager task;

    private final DivideUploadCheckRequest fileInfo;

    private final MaterialsCallback listener;

    public UploadInfoCallback(SeparationManager task, DivideUploadCheckRequest fileInfo, MaterialsCallback callback) {
        this.task = task;
        this.fileInfo = fileInfo;
        this.listener = callback;
    }

    @Override
    public void onProgress(MaterialsCutColumnResp progress) {

    }

    @Override
    public void onSuccess(Object result) {
        SeparationAudioResponse audioResponse = (SeparationAudioResponse) result;
        SeparationManager task = this.task;
        // params carries the fileId from the response, and files maps the key "file" to a
        // one-element list holding the path from fileInfo.
        Map params = new HashMap();
        Map files = new HashMap();
        ArrayList filePaths = new ArrayList();
        filePaths.add(fileInfo.getFilePath());
        files.put("file", filePaths);
        params.put("fileId", audioResponse.fileId);
        task.upload(audioResponse, params, files);
    }

    @Override
    public void onFailure(Exception e) {
        // The listener is optional, and the report on task.request runs whether or not a listener
        // was given.
        MaterialsCallback listener = this.listener;
        if (listener != null) {
            listener.onFailure(e);
        }

        if (this.task.request != null) {
            this.task.request.resultDetail = String.valueOf(2);
            this.task.request.endTime = System.currentTimeMillis();
            // Same report fields as the poll failure: resultDetail "2", the current end time, and
            // "base" or "file" depending on task.finished.
            this.task.request.interfaceType = this.task.finished ? "base" : "file";
            EventReporter.report(this.task.request, false);
        }

    }

}
