/*
 * Static helpers for screen geometry and layout direction, plus one routine that sets a display
 * side mode on the activity window only on Huawei devices with a high enough EMUI level. The
 * helpers are independent and keep no state, and the class initializer probes the Huawei
 * fold-screen class once when the class loads.
 */
package app.media2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import util.StringUtils2;
import app.log.LogUtils;
import cache.DebugTrace;
import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.android.os.BuildEx;
import com.huawei.android.view.WindowManagerEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class ScreenUtils {

    static {
        // A missing fold-screen class throws ClassNotFoundException, which is caught so loading
        // this class still succeeds on other devices.
        try {
            Class.forName("com.huawei.android.fsm.HwFoldScreenManagerEx");
            HwFoldScreenManagerEx.isFoldable();
        } catch (ClassNotFoundException e) {
            DebugTrace.newStringBuilder("Exception: ")
                    .append(e.getMessage());
        }
    }

    // Converts dp (density-independent pixels) to pixels (px).
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5F);
    }

    // Gets the width of the activity's window in pixels.
    public static int getActivityWidth(final Activity activity) {
        final Resources resources = activity.getResources();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        final Display display = activity.getWindowManager().getDefaultDisplay();
        // Refills the resources' metrics object from the default display before its width is read.
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    // Gets the width of the screen in pixels.
    public static int getScreenWidth(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    // Checks if the current layout direction is right-to-left (RTL).
    public static boolean isRtlLayout() {
        // Follows the default locale's script direction, not the direction set on any view.
        return TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    // Sets display side mode 1 on the activity window's LayoutParamsEx on Huawei devices with EMUI_SDK_INT of at least 15.
    public static void applyDisplaySideMode(Activity activity) {
        if (activity == null) {
            LogUtils.logInfo("the parameter activity is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            LogUtils.logWarn("window is null");
            return;
        }
        String manufacturer = "";
        try {
            // SystemProperties is reached by reflection, and invoke passes the Class object as
            // receiver, which a static method ignores.
            Class clz = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("rawtypes")
            Method method = clz.getDeclaredMethod(
                    "get", String.class);
            manufacturer = (String) method.invoke(clz, "ro.product.manufacturer");
        } catch (ClassNotFoundException e) {
            // On any of these reflective failures the manufacturer stays empty, so the check below
            // returns early.
            LogUtils.logInfo("ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtils.logInfo("NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogUtils.logInfo("IllegalAccessException");
        } catch (InvocationTargetException e) {
            LogUtils.logInfo("InvocationTargetException");
        }
        LogUtils.logDebug("Get Manufacturer: " + manufacturer);
        final String manufacturerHuawei = "HUAWEI";
        // The match is exact and case-sensitive, so only the value HUAWEI proceeds.
        if (!manufacturerHuawei.equals(manufacturer)) {
            LogUtils.logWarn("others phone");
            return;
        }
        final int versionEmui4 = 15;
        if (BuildEx.VERSION.EMUI_SDK_INT < versionEmui4) {
            LogUtils.logWarn("EMUI_SDK_INT is too low");
            return;
        }
        final String methodName = "setDisplaySideMode";
        WindowManager.LayoutParams attrs = window.getAttributes();
        // setDisplaySideMode is looked up and invoked with 1 through StringUtils2 on a
        // LayoutParamsEx wrapping the window's current attributes.
        WindowManagerEx.LayoutParamsEx params = new WindowManagerEx.LayoutParamsEx(attrs);
        Class<?> cls = params.getClass();
        Method method = StringUtils2.findMethod(cls, methodName, int.class);
        StringUtils2.invokeMethod(params, method, 1);
    }
}
