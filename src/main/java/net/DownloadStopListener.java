package net;

import android.app.Activity;

import dialog.DownloadingDialog;

/**
 * The reverse dialog's stop listener: the editor screen whose selected clip's reverse a stop ends.
 */
public final class DownloadStopListener implements DownloadingDialog.StopListener {
    public final Activity activity;

    public DownloadStopListener(Activity activity) {
        this.activity = activity;
    }
}
