package download3;

/**
 * Receives progress, failure and completion events for one download.
 */
public interface DownloadCallback {
    /**
     * 当下载进度更新时调用。
     *
     * @param progress 当前进度
     */
    void onProgressUpdate(int progress);

    /**
     * 当下载失败时调用。
     *
     * @param e 下载失败时抛出的异常
     */
    void onError(Exception e);

    /**
     * 当下载完成时调用。
     */
    void onComplete();
}
