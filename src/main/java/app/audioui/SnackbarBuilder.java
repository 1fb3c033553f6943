package app.audioui;

import android.content.Context;
import android.widget.Toast;

import messaging.ToastUtils;

/**
 * A short message over the audio editor: the app's toast with the text, shown by the caller.
 */
public final class SnackbarBuilder {
    private SnackbarBuilder() {
    }

    public static Toast make(Context context, CharSequence text) {
        return ToastUtils.makeText(context, text);
    }

    /** With the toast's duration: 0 short, 1 long. */
    public static Toast make(Context context, int duration, CharSequence text) {
        Toast toast = ToastUtils.makeText(context, text);
        toast.setDuration(duration);
        return toast;
    }

    /** The short message under the name the merged ClickHandler calls. */
    public static Toast makeText(Context context, CharSequence text) {
        return make(context, text);
    }

    /** With the duration, under the name the merged ClickHandler calls. */
    public static Toast makeWithDuration(Context context, int duration, CharSequence text) {
        return make(context, duration, text);
    }

    /** The same message under the name the merged click listener calls. */
    public static Toast makeText(Context context, int duration, CharSequence text) {
        return make(context, duration, text);
    }
}
