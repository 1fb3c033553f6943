package app.download3;

import app.material2.DownloadResourceEvent;

/**
 * One material download's target: the material, where its file is saved (saveDir/contentId +
 * fileSuffix), the URL's extension without (encryptionKey) and with the dot (fileName), and the
 * callback that follows it.
 */
public final class MaterialDownloadInfo {
    public final DownloadResourceEvent task;
    public final DecompressCallback decompressCallback;
    public final String saveDir;
    public final String fileSuffix;
    public final String encryptionKey;
    public final String fileName;

    public MaterialDownloadInfo(DownloadResourceEvent task, DecompressCallback decompressCallback, String saveDir,
            String fileSuffix, String encryptionKey, String fileName) {
        this.task = task;
        this.decompressCallback = decompressCallback;
        this.saveDir = saveDir;
        this.fileSuffix = fileSuffix;
        this.encryptionKey = encryptionKey;
        this.fileName = fileName;
    }
}
