/*
 * Wraps a host Context so that classes and resources load from one or more APK paths. The
 * constructor joins the paths into a class path and their native library directories into a
 * library path. It builds a PluginClassLoader on top of the host loader and reads the first APK's
 * package info to create Resources. getClassLoader, getPackageName and getResources then return
 * these in place of the host's, and resources fall back to the host's when the APK's could not be
 * made.
 */
package app.plugin.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.huawei.hms.framework.common.Logger;

import java.io.File;

/**
 * Context装饰类
 *
 */
public final class DynamicContextWrapper extends ContextWrapper {
    public final Resources appResources;
    public final PluginClassLoader classLoader;
    public final Resources hostResources;
    public PackageInfo packageInfo;

    @SuppressLint("LongLogTag")
    public DynamicContextWrapper(Context context, String[] strArr) {
        super(context);
        String str;
        String str2;
        if (context != null) {
            StringBuilder sb = new StringBuilder();
            // Joins the paths with File.pathSeparator and no trailing separator, e.g. {"/d/a.apk",
            // "/d/b.apk"} gives "/d/a.apk:/d/b.apk"; an empty array gives "".
            for (int i = 0; i < strArr.length; i++) {
                if (i == strArr.length - 1) {
                    str2 = strArr[i];
                } else {
                    sb.append(strArr[i]);
                    str2 = File.pathSeparator;
                }
                sb.append(str2);
            }
            str = sb.toString();
        } else {
            Logger.w("ClassLoaderPathManager", "clientContext or dynamicApkPath is null.");
            str = null;
        }
        String str3;
        if (context != null) {
            StringBuilder sb2 = new StringBuilder();
            // Same joining, but over each APK's native library directory as
            // NativeLibraryLocator.findLibraryPath resolves it, so every path must contain
            // File.separator.
            for (int i = 0; i < strArr.length; i++) {
                if (i == strArr.length - 1) {
                    str3 = NativeLibraryLocator.findLibraryPath(context, strArr[i]);
                } else {
                    sb2.append(NativeLibraryLocator.findLibraryPath(context, strArr[i]));
                    str3 = File.pathSeparator;
                }
                sb2.append(str3);
            }
            str3 = sb2.toString();
        } else {
            Logger.w("ClassLoaderPathManager", "clientContext or dynamicApkPath  is null.");
            str3 = null;
        }
        // The host's class loader is the parent, so classes not found in the APK paths come from
        // the host.
        this.classLoader = new PluginClassLoader(context.getClassLoader(), str, str3);
        Resources resources = null;
        // The first path is treated as the base APK; with no paths, no APK resources are created.
        if (strArr.length > 0) {
            // Flag 128 is PackageManager.GET_META_DATA.
            PackageInfo packageArchiveInfo = getBaseContext().getPackageManager().getPackageArchiveInfo(strArr[0], 128);
            this.packageInfo = packageArchiveInfo;
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            // Pointing the source dirs at the archive makes getResourcesForApplication load
            // resources from it, with every path, the first included, also listed as a split.
            applicationInfo.sourceDir = strArr[0];
            applicationInfo.publicSourceDir = strArr[0];
            applicationInfo.splitPublicSourceDirs = strArr;
            applicationInfo.splitSourceDirs = strArr;
            try {
                resources = getBaseContext().getPackageManager().getResourcesForApplication(this.packageInfo.applicationInfo);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e("NetworkKitContextWrapper", "NameNotFoundException:", e);
            }
        }
        this.appResources = resources;
        this.hostResources = context.getResources();
        Logger.i("NetworkKitContextWrapper", "Create dynamicContext success.");
    }

    @Override
    public final ClassLoader getClassLoader() {
        return this.classLoader;
    }

    /**
     * Reports the package name read from the first APK, not the host's.
     */
    @Override
    public final String getPackageName() {
        return this.packageInfo.packageName;
    }

    /**
     * Prefers the APK's resources and uses the host's only when those could not be created.
     */
    @Override
    public final Resources getResources() {
        Resources resources = this.appResources;
        if (resources == null) {
            return this.hostResources;
        }
        return resources;
    }
}
