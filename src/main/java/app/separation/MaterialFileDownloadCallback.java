/*
 * Bridges the events of one file download to a MaterialCutDownloadCallback. Every method works on
 * the same target path, built from directoryPath, the name from fileInfo and fileSuffix.
 * onComplete hands that file to the listener, while onError and a failure in handleDownloadedFile
 * try to delete it before reporting the failure. handleDownloadedFile passes a file to
 * MaterialsDownloader.decryptFile together with the suffix, the file info and the listener.
 */
package app.separation;

import app.editor.support.MaterialCutDownloadCallback;
import app.audio4.AudioUtils;
import fetch.ContentRequest;
import download3.DownloadCallback;
import util.log.LogUtil;

import java.io.File;
import java.io.IOException;

public final class MaterialFileDownloadCallback implements DownloadCallback {

    /**
     * Declared with the package's DownloadCallback type but cast to MaterialCutDownloadCallback at
     * each use; the constructor only accepts that subtype, so the casts hold.
     */
    private final app.separation.DownloadCallback listener;

    private final String directoryPath;

    private final ContentRequest fileInfo;

    private final String fileSuffix;

    public MaterialFileDownloadCallback(MaterialCutDownloadCallback listener, String directoryPath,
        ContentRequest fileInfo, String fileSuffix, String hash) {
        this.listener = listener;
        this.directoryPath = directoryPath;
        this.fileInfo = fileInfo;
        this.fileSuffix = fileSuffix;
    }

    @Override
    public void onComplete() {
        File dir = new File(directoryPath);
        // mkdirs also creates any missing parent directories; its result is only logged, and the
        // method goes on either way.
        if (!dir.exists()) {
            boolean dirFlag = dir.mkdirs();
            LogUtil.logWarn("onCompleted dir.mkdirs : " + dirFlag);
        }
        File file = new File(dir, fileInfo.getFileName() + fileSuffix);
        // An IOException from the listener's completion handler is turned into onDownloadFailed
        // instead of being passed back to the downloader.
        try {

                ((MaterialCutDownloadCallback)listener).onDownloadComplete(file);

        } catch (IOException ioException) {
            LogUtil.logInfo("Download error ");
            ((MaterialCutDownloadCallback)listener).onDownloadFailed(ioException);
        }

        if (file.exists()) {
            file.isFile();
        }
    }

    /**
     * Progress values are logged and passed through unchanged.
     */
    @Override
    public void onProgressUpdate(int progress) {
        LogUtil.logWarn("onProgressUpdate progress value is : " + progress);
      ((MaterialCutDownloadCallback)listener).onProgress(progress);
    }

    @Override
    public void onError(Exception ex) {
        LogUtil.logInfo("onError ex value is : " + ex);
        File file = new File(directoryPath, fileInfo.getFileName() + fileSuffix);
        // The partial file is removed only if it exists as a regular file. The delete result is
        // only logged, and the failure is reported whether or not the delete worked.
        if (file.exists() && file.isFile()) {
            boolean deleteFlag = file.delete();
            LogUtil.logInfo("onCompleted file. delete : " + deleteFlag);
        }

      ((MaterialCutDownloadCallback)listener).onDownloadFailed(ex);
    }

    public void handleDownloadedFile(File file) {
        try {
            String suffix = fileSuffix;
            app.separation.DownloadCallback callback = listener;
            // Any exception from decryption, not only an IOException, leads to the cleanup below.
            MaterialsDownloader.decryptFile(file, suffix, fileInfo, callback);
        } catch (Exception ex) {
            String suffix = fileSuffix;
            File decryptedFile = new File(directoryPath,
              fileInfo.getFileName() + suffix);
            // Deletes the file at the same target path that onError uses, then reports the
            // exception to the listener.
            if (decryptedFile.exists() && decryptedFile.isFile()) {
                boolean deleteFlag = decryptedFile.delete();
                LogUtil.logWarn("onCompleted  file.delete : " + deleteFlag);
            }
          ((MaterialCutDownloadCallback)listener).onDownloadFailed(ex);
            AudioUtils.logError(ex, new StringBuilder().append("onDownloadExists"));
        }
    }

}
