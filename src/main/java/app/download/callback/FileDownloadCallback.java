/*
 * Forwards one material download's listener events to the DecompressCallback held by its
 * MaterialDownloadInfo. Progress passes through only for the request whose a_6 matches taskName.
 * An error deletes leftover files, reports events and fails the callback with the
 * NetworkException. Completion looks for the file named contentId plus fileSuffix in the info's
 * save directory and passes it, with the encryption key, to
 * MaterialsManager.processDownloadedFile. If processing throws, the file is deleted and the
 * callback fails.
 */
package app.download.callback;

import com.huawei.hms.network.file.api.exception.NetworkException;

import app.analytics.ErrorEvent;
import app.download3.DecompressCallback;
import app.download3.MaterialsManager;
import app.download3.MaterialDownloadInfo;
import download.callback.DownloadListener;
import app.log.LogUtils;
import app.media.FontFileManager;
import download.callback.ProgressInfo;
import download.callback.ResponseWrapper;
import download.request.GetRequest;
import util.StringUtils2;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

/**
 * Bridges download callbacks to a MaterialDownloadInfo.
 */
public final class FileDownloadCallback implements DownloadListener<GetRequest, File> {
    /**
     * Name of the file under saveDir that onError deletes; onComplete builds its path from
     * downloadInfo instead.
     */
    public final String fileName;

    /**
     * Compared with request.a_6 in onProgress to pick out this callback's own request.
     */
    public final String taskName;

    public final String saveDir;

    /**
     * Source of decompressCallback, task, saveDir, fileName, fileSuffix and encryptionKey for the
     * error and completion paths.
     */
    public final MaterialDownloadInfo downloadInfo;

    /**
     * Returns the request it was given.
     */
    @Override
    public final GetRequest prepare(GetRequest request) {
        return request;
    }

    @Override
    public final void onProgress(GetRequest request, ProgressInfo progressInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("onProgress: ");
        sb.append(progressInfo.progress);
        // only progress of the request this callback was created for is forwarded
        if (request.a_6 != null && request.a_6.equals(taskName)) {
            MaterialDownloadInfo callback = downloadInfo;
            LogUtils.logDebug("onProgressUpdate progress value is : " + progressInfo.progress);
            // The progress value is passed on unchanged, in whatever scale ProgressInfo carries
            // it.
            callback.decompressCallback.onProgress(progressInfo.progress);
        }
    }

    @Override
    public final void onError(GetRequest request, NetworkException networkException, ResponseWrapper<GetRequest, File, Closeable> obj) {
        StringBuilder sb = new StringBuilder();
        sb.append("onException: ");
        sb.append(request.savePath);
        sb.append(obj == null ? null : Objects.toString(obj.lowerHeaders));
        // Only a regular file is deleted, so a directory with this name is left in place.
        File file = new File(saveDir, fileName);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        ErrorEvent.report(String.valueOf(20));
        MaterialDownloadInfo callback = downloadInfo;
        LogUtils.logInfo("onError ex value is : " + networkException);
        // Second cleanup target, with contentId put in front of the info's fileName: contentId
        // "123" and fileName "a.zip" give "123a.zip" in the info's saveDir.
        String fileName = callback.task.contentId + callback.fileName;
        File file2 = new File(callback.saveDir, fileName);
        if (file2.exists() && file2.isFile()) {
            LogUtils.logInfo("onCompleted file. delete : " + file2.delete());
        }
        DecompressCallback cb = callback.decompressCallback;
        // The callback fails only after both deletions, with the original NetworkException.
        cb.onFailure(networkException);
        // On this path the event carries a null file, unlike the processing-failure report below.
        MaterialsManager.reportEvent(14, callback.task, null, false);
    }

    @Override
    public final void onComplete(ResponseWrapper<GetRequest, File, Closeable> obj) {
        Objects.toString(obj.lowerHeaders);
        GetRequest request = obj.request;
        new File(request.savePath);
        FontFileManager fontFileManager = new FontFileManager();
        DecompressCallback cb = downloadInfo.decompressCallback;
        LogUtils.logDebug("onCompleted sdkInfo value is : " + fontFileManager);
        // Creates the save directory if it is missing; a failed mkdirs is only logged, and the
        // existence check below then fails.
        File file2 = new File(downloadInfo.saveDir);
        if (!file2.exists()) {
            LogUtils.logDebug("onCompleted dir.mkdirs : " + file2.mkdirs());
        }
        // Expected download name: contentId followed by fileSuffix, so "123" and ".zip" give
        // "123.zip".
        String fileName = downloadInfo.task.contentId + downloadInfo.fileSuffix;
        File file3 = new File(file2, fileName);
        // If the file is absent or not a regular file, cb is told of the failure.
        if (file3.exists() && file3.isFile()) {
            try {
                File file4 = file3;
                // Any exception thrown while processing, including from the callback it is given,
                // lands in the catch below.
                MaterialsManager.processDownloadedFile(file4, downloadInfo.encryptionKey, downloadInfo.fileName, downloadInfo.task, cb);
            } catch (Exception e) {
                File file5 = file3;
                // On a processing failure the file is deleted if it is still a regular file, the
                // callback gets that exception, and an event naming the file is reported.
                if (file5.exists() && file5.isFile()) {
                    LogUtils.logDebug("onCompleted  file.delete : " + file3.delete());
                }
                cb.onFailure(e);
                StringUtils2.logException(e, new StringBuilder().append("onDownloadFailed"));
                MaterialsManager.reportEvent(14, downloadInfo.task, file3, false);
            }
        } else {
            // No event is reported on this path, unlike the exception path above.
            cb.onFailure(new FileNotFoundException(file3.getPath()));
        }
    }

    public FileDownloadCallback(String taskName, MaterialDownloadInfo downloadInfo, String saveDir, String fileName) {
        this.taskName = taskName;
        this.downloadInfo = downloadInfo;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }
}
