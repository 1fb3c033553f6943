/*
 * Process-wide ad player singleton built on BaseVideoPlayer, with its handler on the main looper.
 * removeAdView checks whether the full-size ad view sits in the activity's content view and
 * restores the screen if it does. release notifies the listener of completion and then queues a
 * reset message to the handler.
 */
package videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.R;

import screen.ScreenUtil;

public final class AdPlayer extends BaseVideoPlayer {

    public static final int adSmallViewId = R.id.ad_small_id;
    public static final int adFullViewId = R.id.ad_full_id;

    @SuppressLint("StaticFieldLeak")
    public static AdPlayer instance;



    public AdPlayer() {
        // Binding the handler to the main looper makes the INIT, RELEASE and SEEK messages run on
        // the UI thread.
        handler = new PlayerHandler((Looper.getMainLooper()));
    }

    // Restores the screen when the full-size ad view is attached to the content view
    public static boolean removeAdView(Context context) {
        boolean hasAdView = false;
        Activity activity = ScreenUtil.findActivity(context);
        // The search covers only the content view, so an ad view attached anywhere else is not
        // found.
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        final View old = vp.findViewById(adFullViewId);
        if (old != null) {
            hasAdView = true;
            ScreenUtil.restoreScreen(context);
            if (getInstance().getPlayerCallback() != null) {
                getInstance().getPlayerCallback().onPrepared();
            }
        }
        return hasAdView;
    }

    /**
     * Synchronized, so concurrent first calls still create just one instance.
     */
    public static synchronized AdPlayer getInstance() {
        if (instance == null) {
            instance = new AdPlayer();
        }
        return instance;
    }

    public static void release() {
        if (getInstance().getListener() != null) {
            getInstance().getListener().onCompletion();
        }
        // This only enqueues RELEASE; the managers are actually released later, when the main
        // looper handles the message.
        getInstance().sendReset();
    }
}
