// Stand-in for the ByteDance downloader's record manager: the records of this process's downloads.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.l.qp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class l_2 {
    private static final l_2 INSTANCE = new l_2();

    /** Records by mime type. */
    public final Map<String, List<qp>> records = new ConcurrentHashMap<>();

    public static l_2 iz(Context context) {
        return INSTANCE;
    }

    /** Finished downloads of a mime type. */
    public List<qp> iz(String mimeType) {
        List<qp> finished = new ArrayList<>();
        for (qp record : qp(mimeType)) {
            if (record.qz()) {
                finished.add(record);
            }
        }
        return finished;
    }

    /** All downloads of a mime type. */
    public List<qp> qp(String mimeType) {
        List<qp> list = records.get(mimeType);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The notification handler of a download: none here. */
    public com.ss.android.socialbase.downloader.yo.fm_2 k(int id) {
        return null;
    }

    /** The file URI provider a download registered: none here. */
    public Object v(int id) {
        return null;
    }

    /** Forgets a record. */
    public void vt(int id) {
        for (List<qp> list : records.values()) {
            list.removeIf(record -> record.l() == id);
        }
    }
}
