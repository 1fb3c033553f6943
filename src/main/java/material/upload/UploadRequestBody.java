/*
 * Streams one or more file slices as an HTTP request body and reports progress through a
 * TaskCallback. The constructor copies the FileEntity list and sums each entry's uploadSize into
 * totalSize, which contentLength returns and onProgress uses as the total. writeTo records timing
 * on the shared UploadTask, then for each entry seeks to startPos and copies up to uploadSize
 * bytes, adding every chunk to the task's uploadedSize. contentType reads Content-Type from the
 * task's request headers.
 */
package material.upload;

import app.common.AppHelper;
import com.welsalia.base.arch.list.ListUtils;
import upload.body.BodyRequest;
import upload.body.FileEntity;
import upload.listener.TaskCallback;

import android.text.TextUtils;

import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.network.file.core.Constants;
import com.huawei.hms.network.file.core.FileManagerException;
import com.huawei.hms.network.httpclient.RequestBody;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class UploadRequestBody extends RequestBody {
    public ArrayList<FileEntity> fileInfos;
    public final TaskCallback progressListener;
    public final UploadTask task;
    public long totalSize;

    public UploadRequestBody(UploadTask uploadTask, List<FileEntity> list, TaskCallback taskCallback) {
        this.task = uploadTask;
        this.progressListener = taskCallback;
        this.fileInfos = new ArrayList<>();
        this.totalSize = 0L;
        // When the list is empty, fileInfos stays empty and totalSize stays 0.
        if (!ListUtils.isEmpty(list)) {
            this.fileInfos.addAll(list);
            Iterator<FileEntity> it = this.fileInfos.iterator();
            while (it.hasNext()) {
                FileEntity next = it.next();
                long j = this.totalSize;
                Objects.requireNonNull(next);
                // For example, two entries of 1000 and 500 bytes give totalSize 1500. A null entry
                // throws NullPointerException just above.
                this.totalSize = j + next.uploadSize;
            }
        }
    }

    @Override
    public String contentType() {
        // An empty map, or a missing or empty header value, gives application/octet-stream;
        // headers holding Content-Type text/plain give text/plain.
        Map<String, String> unmodifiableMap = Collections.unmodifiableMap(((BodyRequest) this.task.request).headers);
        return (unmodifiableMap.isEmpty() || TextUtils.isEmpty(unmodifiableMap.get("Content-Type"))) ? "application/octet-stream"
            : unmodifiableMap.get("Content-Type");
    }

    @Override
    public long contentLength() {
        return this.totalSize;
    }

    @Override
    public void writeTo(OutputStream outputStream) {
        try {
            AppHelper.logInfo("UploadRequestBody", "UploadRequestBody writeTo");
            long currentTimeMillis = System.currentTimeMillis();
            UploadTask uploadTask = this.task;
            // elapsedTime is the gap between the task's startTime and the moment writing begins;
            // if startTime is still 0, it equals the current epoch time in milliseconds.
            uploadTask.elapsedTime = currentTimeMillis - uploadTask.startTime;
            Iterator<FileEntity> it = this.fileInfos.iterator();
            int i = 0;
            // Each entry is written in turn. An empty list writes nothing and sets no writeDuration.
            while (it.hasNext()) {
                FileEntity fileInfo = it.next();
                Objects.requireNonNull(fileInfo);
                long startPos = fileInfo.startPos;
                // A negative startPos is only logged here. It passes the length check below, and
                // RandomAccessFile.seek then throws an IOException, which ends up as an
                // InterruptedIOException.
                if (startPos < 0) {
                    AppHelper.logWarning("UploadRequestBody", "upload file startPos is " + startPos + " < 0");
                }
                // i counts entries from 1 and only labels the debug log line.
                i++;
                Objects.requireNonNull(fileInfo);
                // The buffer is capped at 1 MiB. For example, uploadSize 3,000,000 gives 1,048,576
                // and uploadSize 4096 gives 4096.
                int bufferSize = fileInfo.uploadSize > 1048576 ? 1048576 : (int) Math.max(1, fileInfo.uploadSize);
                AppHelper.logDebug("UploadRequestBody", "writeTo file-" + i + ",fileInfo:" + fileInfo);
                RandomAccessFile file = null;
                try {
                    // A startPos at or past the file's length is rejected; for example, a 100-byte
                    // file with startPos 100 throws. File.length() is 0 for a missing path, so a
                    // missing file fails here too.
                    if (startPos < new File(fileInfo.filePath).length()) {
                        // The slice from startPos, uploadSize bytes long, with the progress after
                        // each buffer.
                        byte[] buffer = new byte[bufferSize];
                        file = new RandomAccessFile(fileInfo.filePath, "r");
                        file.seek(startPos);
                        long left = fileInfo.uploadSize;
                        while (left > 0) {
                            // Each read asks for no more than the bytes still needed, so the copy
                            // stops at uploadSize; for example, uploadSize 1,500,000 reads
                            // 1,048,576 bytes and then 451,424.
                            int read = file.read(buffer, 0, (int) Math.min(buffer.length, left));
                            // Reaching end of file before uploadSize bytes are read ends this
                            // entry early, without an error.
                            if (read < 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                            left -= read;
                            // uploadedSize keeps growing across entries, and onProgress receives
                            // it against the total of all entries.
                            uploadTask.uploadedSize += read;
                            uploadTask.lastUpdateTime = System.currentTimeMillis();
                            if (progressListener != null) {
                                progressListener.onProgress(uploadTask.uploadedSize, totalSize);
                            }
                        }
                        // continue skips the error path below, while the finally block still
                        // closes the file and updates writeDuration.
                        continue;
                    }
                    AppHelper.logError("UploadRequestBody",
                        "startPos is greater than or equal to fileSize,fileInfo:" + fileInfo);
                    throw new FileManagerException(Constants.ErrorCode.TASK_UPLOAD_PARAMS_COMMON_ERROR,
                        "startPos is greater than or equal to fileSize");
                } catch (FileManagerException e) {
                    AppHelper.logErrorWithThrowable("UploadRequestBody", "upload failed FileManagerException,convert to IOException", e);
                    throw new IOException(e);
                } catch (RuntimeException e2) {
                    AppHelper.logErrorWithThrowable("UploadRequestBody", "upload failed RuntimeException,convert to InterruptedIOException", e2);
                    throw new InterruptedIOException(e2.getMessage());
                } catch (Exception e3) {
                    AppHelper.logErrorWithThrowable("UploadRequestBody", "upload failed Exception,convert to InterruptedIOException", e3);
                    throw new InterruptedIOException(StringUtils.anonymizeMessage(e3.getMessage()));
                } finally {
                    ListUtils.closeQuietly(file);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    // Measured from the start of writeTo, so after the last entry it holds the
                    // total time across all entries.
                    this.task.writeDuration = currentTimeMillis2;
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked lets the IOExceptions created above leave writeTo, even though it
            // declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    public static void validateFileInfo(FileEntity fileInfo) {
        Objects.requireNonNull(fileInfo);
        throw null;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
