package app.media2;

import messaging.ToastUtils;

import android.widget.Toast;

import java.util.TimerTask;

// This class shows the shared toast again when run by a timer.
public final class ToastRefreshTask extends TimerTask {

    // This method is called when the timer task is executed.
    @Override
    public void run() {
        // If a toast is set, show it again.
        Toast toast = ToastUtils.toast;
        // ToastUtils.toast is read on every run; when it is null, the run does nothing.
        if (toast != null) {
            toast.show();
        }
    }
}
