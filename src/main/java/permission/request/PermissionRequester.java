/*
 * Requests runtime permissions through a picture-library fragment and reports the result to a
 * PermissionCallback. Both public requestPermissions overloads end in one private method that uses
 * request code 10086. That method asks only for permissions not yet granted, and it calls
 * onGranted at once when none are missing. hasPermissions is a static check that needs no
 * instance.
 */
package permission.request;

import app.common.AppHelper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureCommonFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequester {
    public static PermissionRequester instance;

    /**
     * Lazy singleton created under a class lock and checked again inside the lock, so two racing
     * threads do not each create an instance.
     */
    public static PermissionRequester getInstance() {
        if (instance == null) {
            synchronized (PermissionRequester.class) {
                if (instance == null) {
                    instance = new PermissionRequester();
                }
            }
        }
        return instance;
    }


    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null or empty array counts as granted; the first missing permission returns false.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(),
                        permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void requestPermissions(Fragment taskFragment, String[] permissions, PermissionCallback callback) {
        List<String[]> list = new ArrayList<>();
        // A single array is wrapped in a one-element list so both overloads share the same path.
        list.add(permissions);
        requestPermissions(taskFragment, list, 10086, callback);
    }

    public void requestPermissions(Fragment taskFragment, List<String[]> permissions, PermissionCallback callback) {
        requestPermissions(taskFragment, permissions, 10086, callback);
    }

    private void requestPermissions(Fragment taskFragment, List<String[]> permissions, int requestCode, PermissionCallback callback) {
        // When the fragment's activity is dead, nothing is requested and the callback is not
        // called.
        if (AppHelper.isActivityDead(taskFragment.getActivity())) {
            return;
        }
        // Only a PictureCommonFragment can hold the callback, so any other fragment type returns
        // without requesting or calling back.
        if (taskFragment instanceof PictureCommonFragment) {
            FragmentActivity activity = taskFragment.getActivity();
            List<String> ungranted = new ArrayList<>();
            // Ungranted names are gathered from all arrays in order; a name listed twice is
            // requested twice.
            for (String[] permission : permissions) {
                for (String s : permission) {
                    int permissionState = ContextCompat.checkSelfPermission(activity, s);
                    if (permissionState != PackageManager.PERMISSION_GRANTED) {
                        ungranted.add(s);
                    }
                }
            }
            if (ungranted.size() > 0) {
                ((PictureCommonFragment) taskFragment).setPermissionsResultAction(callback);
                String[] permissionArray = new String[ungranted.size()];
                ungranted.toArray(permissionArray);
                taskFragment.requestPermissions(permissionArray, requestCode);
            } else {
                if (callback != null) {
                    callback.onGranted();
                }
            }
        }
    }
}
