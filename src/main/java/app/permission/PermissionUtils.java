/*
 * Helpers for one Android runtime-permission request cycle. checkPermissions asks the system only
 * for the permissions not yet granted and returns whether all of them were already held. The
 * activity's result handling then passes the outcome to handlePermissionResult. That method
 * reports success when nothing was denied; otherwise it lets checkRationale walk the denied
 * entries. Each handled result reaches exactly one of the three PermissionCallback methods.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    /**
     * 检查权限，如果不满足则申请
     *
     * @param activity    Activity
     * @param permissions 权限
     * @return 是否满足权限
     */
    public static boolean checkPermissions(Activity activity, String... permissions) {
        List<String> deniedPermission = new ArrayList<>();
        boolean isGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (PermissionChecker.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                deniedPermission.add(permissions[i]);
            }
        }

        if (!isGranted) {
            // The activity receives request code 12 in its permission result. The request is
            // asynchronous, so a false return means the answer arrives later, not that permission
            // was refused.
            ActivityCompat.requestPermissions(activity, deniedPermission.toArray(new String[deniedPermission.size()]), 12);
        }
        return isGranted;
    }

    /**
     * 处理权限结果
     *
     * @param activity    Activity
     * @param permissions requested permissions
     * @param grantResult results for the corresponding permissions
     */
    public static void handlePermissionResult(Activity activity, @NonNull String[] permissions, @NonNull int[] grantResult, PermissionCallback callback) {
        int length = grantResult.length;
        ArrayList<Integer> deniedIndexes = new ArrayList<>();
        // An empty grantResult leaves deniedIndexes empty and is therefore reported through
        // onSuccess.
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (grantResult[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedIndexes.add(i);
                }
            }
        }
        if (deniedIndexes.size() == 0) {
            callback.onSuccess();
        } else {
            // deal with failure
            checkRationale(activity, callback, permissions, deniedIndexes, 0);
        }
    }

    /**
     * Recurses over deniedIndexes starting at index. The first denied permission for which a
     * rationale should be shown triggers onShowRationale; if none does, onFailed follows. With
     * denied indexes [1, 3] where only permission 3 wants a rationale, index 0 checks
     * permissions[1], then recurses to index 1 and calls onShowRationale. This requires a
     * non-empty list and an index within it.
     */
    public static void checkRationale(Activity activity, PermissionCallback callback, String[] permissions, ArrayList<Integer> deniedIndexes, int index) {
        // 不需要请求授权时说明需要跳转Setting授权
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[deniedIndexes.get(index)])) {
            callback.onShowRationale();
        } else {
            if (index < deniedIndexes.size() - 1) {
                checkRationale(activity, callback, permissions, deniedIndexes, ++index);
            } else {
                // no permission need check
                callback.onFailed();
            }
        }

    }

    public interface PermissionCallback {
        /**
         * 授权成功
         */
        void onSuccess();

        /**
         * 授权失败 跳setting
         */
        void onFailed();

        /**
         * others,show rationale,handle with yourself
         */
        void onShowRationale();
    }
}
