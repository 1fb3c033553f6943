/*
 * Confirm handler for AdvanceExitDialog: it cancels the dialog, then, if a holder was given, sets
 * the holder's activity exitConfirmed flag to true before calling that activity's onBackPressed.
 */
package dialog;

import android.view.View;

import app.clips.listener.ActivityHolder;

public final class ConfirmExitClickListener implements View.OnClickListener {
    public final AdvanceExitDialog dialog;
    public final AdvanceExitDialog.Callback2 callback;

    public ConfirmExitClickListener(AdvanceExitDialog dialog, ActivityHolder callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The cast back to ActivityHolder holds because the constructor only ever stores an
        // ActivityHolder here.
        if(callback!=null){
            ActivityHolder callback1 =(ActivityHolder)callback;
            callback1.activity.exitConfirmed = true;
            callback1.activity.onBackPressed();
        }
    }
}
