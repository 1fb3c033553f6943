/*
 * Stores the event's url and checksum, joined by "|", under its content id in the private
 * preferences file MaterialsDownloadRecord.
 */
package app.download3;

import android.content.Context;

import app.material2.DownloadResourceEvent;

/**
 * Records a finished material download: its address and checksum, by id.
 */
public final class DownloadRecordTask implements Runnable {
    public final DownloadResourceEvent event;

    public DownloadRecordTask(DownloadResourceEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        // apply writes in the background, and a later record for the same content id replaces the
        // earlier one.
        event.getContext().getSharedPreferences("MaterialsDownloadRecord", Context.MODE_PRIVATE).edit()
                .putString(event.contentId, event.url + "|" + event.checksum).apply();
    }
}
