// Stand-in for the ByteDance downloader's notification manager: no notifications are shown here.
package com.ss.android.socialbase.downloader.notification;

public class iz {
    private static final iz INSTANCE = new iz();

    public static iz b() {
        return INSTANCE;
    }

    /** Cancels a download's notification. */
    public void f(int id) {
    }
}
