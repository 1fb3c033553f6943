/*
 * Looks up Android resource IDs and Resources objects, falling back to the application context
 * from AppContext when no usable Context is given. A failed lookup returns 0 and logs the message
 * instead of throwing.
 */
package app.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.context.AppContext;
import app.log.LogUtils;

public final class ResourceUtils {

    /**
     * 根据resourcesName获取资源ID
     *
     * @param resourceName 资源名称
     * @param defType      资源类别(drawable/string/ anim)
     * @return 根据resourcesName 返回的资源ID
     */
    @Deprecated
    public static int getIdentifier(String resourceName, String defType, String defaultPackage) {
        try {
            // Without an application context there is nothing to query, so this returns 0, the
            // same value getIdentifier itself gives for an unknown name.
            if (AppContext.getContext() == null) {
                return 0;
            }

            return AppContext.getContext()
              .getResources()
              .getIdentifier(resourceName, defType, defaultPackage);
        } catch (Resources.NotFoundException e) {
            LogUtils.logInfo(e.getMessage());
            return 0;
        }
    }

    public static int getIdentifier(Context ctx, String resourceName, String defType, String defaultPackage) {
        try {
            // A null ctx is accepted here because getResources(ctx) substitutes the application
            // context.
            return getResources(ctx).getIdentifier(resourceName, defType, defaultPackage);
        } catch (Resources.NotFoundException e) {
            LogUtils.logInfo(e.getMessage());
            return 0;
        }
    }

    /**
     * 已经淘汰的旧方法,使用新的GetResources
     */
    @Deprecated
    public static Resources getResources() {
        return AppContext.getContext().getResources();
    }

    /**
     * @param ctx 上下关系
     */
    @NonNull
    public static Resources getResources(Context ctx) {
        if (ctx != null) {
            Resources res = ctx.getResources();
            if (res != null) {
                return res;
            }
        }

        // Reached when ctx or its Resources is null; this path requires AppContext to already hold
        // a context.
        return AppContext.getContext().getResources();
    }

}
