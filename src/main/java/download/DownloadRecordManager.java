package download;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.l_2;
import com.ss.android.socialbase.downloader.l.qp;

/**
 * Looks up the downloader's records.
 */
public final class DownloadRecordManager {
    private static final DownloadRecordManager INSTANCE = new DownloadRecordManager();

    public static DownloadRecordManager getInstance() {
        return INSTANCE;
    }

    /** The record of a URL's download (its file name is the URL's last segment), or null. */
    public static qp findDownloadInfo(Context context, String url) {
        for (java.util.List<qp> records : l_2.iz(context).records.values()) {
            for (qp record : records) {
                if (url != null && url.endsWith("/" + record.am())) {
                    return record;
                }
            }
        }
        return null;
    }
}
