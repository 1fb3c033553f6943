/*
 * Process-wide main video player singleton whose handler runs on the main looper. Its static
 * helper checks whether the full-size player view is attached inside the activity's content view
 * and, if so, restores the screen.
 */
package videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.R;

import screen.ScreenUtil;

public final class VideoPlayer extends BaseVideoPlayer {

    public static final int smallViewId = R.id.small_id;
    public static final int fullViewId = R.id.full_id;

    @SuppressLint("StaticFieldLeak")
    public static VideoPlayer instance;

    public VideoPlayer() {
        super();
        handler = new PlayerHandler((Looper.getMainLooper()));
    }

    // Restores the screen when the full-size view is attached to the content view
    public static boolean removeAdView(Context context) {
        boolean containsAdView = false;
        Activity myActivity = ScreenUtil.findActivity(context);
        // android.R.id.content is the same id as the Window.ID_ANDROID_CONTENT used by the ad
        // player.
        ViewGroup vp = (ViewGroup) myActivity.findViewById(android.R.id.content);
        final View oldF = vp.findViewById(fullViewId);
        if (oldF != null) {
            containsAdView = true;
            ScreenUtil.restoreScreen(context);
            if (getInstance().getPlayerCallback() != null) {
                getInstance().getPlayerCallback().onPrepared();
            }
        }
        // True whenever the full view was found, whether or not a callback exists.
        return containsAdView;
    }

    /**
     * Created lazily on the first call; synchronized, so concurrent callers share one instance.
     */
    public static synchronized VideoPlayer getInstance() {
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }
}
