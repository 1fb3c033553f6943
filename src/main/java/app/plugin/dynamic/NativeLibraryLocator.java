/*
 * Finds the native library directory for an APK path. It first looks next to the APK for a folder
 * named after each supported ABI, then falls back to the ABI directory inside the APK, written
 * with a "!" separator. DynamicContextWrapper calls it once per APK to build its class loader's
 * library path.
 */
package app.plugin.dynamic;

import android.content.Context;
import android.os.Build;

import androidx.camera.core.PathChecks;

import com.huawei.hms.framework.common.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class NativeLibraryLocator {
    /**
     * str must contain File.separator, otherwise substring(0, -1) throws. Candidates are tried in
     * the order the device lists its 64-bit or 32-bit ABIs, and the first one PathChecks.isDirectory accepts is
     * returned.
     */
    public static String findLibraryPath(Context context, String str) {
        ArrayList arrayList = new ArrayList();
        // Which ABI list is searched depends only on whether Utils.is64Bit reports the context as
        // 64-bit.
        if (Utils.is64Bit(context)) {
            Collections.addAll(arrayList, Build.SUPPORTED_64_BIT_ABIS);
        } else {
            Collections.addAll(arrayList, Build.SUPPORTED_32_BIT_ABIS);
        }
        Iterator it = arrayList.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            String str2 = File.separator;
            if (hasNext) {
                String str3 = (String) it.next();
                StringBuilder sb = new StringBuilder();
                // E.g. "/data/app/x/base.apk" with ABI "arm64-v8a" gives the candidate
                // "/data/app/x/arm64-v8a".
                sb.append(str.substring(0, str.lastIndexOf(str2)));
                sb.append(str2);
                sb.append(str3);
                String sb2 = sb.toString();
                if (PathChecks.isDirectory(sb2)) {
                    return sb2;
                }
            } else {
                // Fall back to the ABI directory inside the APK
                StringBuilder sb3 = new StringBuilder();
                String str4 = "!";
                // E.g. "/data/app/x/base.apk" gives "/data/app/x/base.apk!/lib/arm64-v8a" on
                // 64-bit; only these two ABI names are used here, whatever the device lists.
                if (Utils.is64Bit(context)) {
                    sb3.append(str);
                    sb3.append(str4);
                    sb3.append(str2);
                    sb3.append("lib");
                    sb3.append(str2);
                    sb3.append("arm64-v8a");
                } else {
                    sb3.append(str);
                    sb3.append(str4);
                    sb3.append(str2);
                    sb3.append("lib");
                    sb3.append(str2);
                    sb3.append("armeabi-v7a");
                }
                return sb3.toString();
            }
        }
    }
}
