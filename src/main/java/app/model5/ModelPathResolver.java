/*
 * Builds the on-disk location of a model from the app's no-backup files directory, a cache segment
 * derived from the model, and a versioned folder name. The root is resolved once, at construction.
 * A cleared context or a failed lookup therefore leaves it empty for the object's lifetime.
 */
package app.model5;

import app.common.AppHelper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import app.media.FontFileManager;
import app.sync.AppUtil;
import model.BaseModel;
import util.log.LogUtil;
import version.ModelVersions;

// 模型路径解析
public final class ModelPathResolver {

    public final AppHelper helper;
    public final String modelRootPath;

    // 获得但前模型路径
    public final String getModelFilePath(BaseModel configItem, HashMap configMap) {
        Objects.requireNonNull(helper);
        Objects.requireNonNull(configItem.getPathConfig());
        String audioCache = FontFileManager.buildAudioCachePath(configItem);
        String version =
                AppUtil.createBuilder("audioeditorkit-")
                        .append(configItem.getModelName())
                        .append("-")
                        .append(ModelVersions.getVersionName(configItem.getModelName()))
                        .append("-")
                        .append((String) configMap.get(configItem.getModelName() + "-model-version"))
                        .toString();
        StringBuilder rootBuilder = new StringBuilder().append(modelRootPath);
        String tempPath =
                rootBuilder.append(File.separator)
                        .append("com.huawei.hms.audioeditor.ai.download.")
                        .append(audioCache)
                        .toString();
        return version == null || version.isEmpty()
                ? tempPath
                : AppUtil.createBuilder(tempPath).append(File.separator).append(version).toString();
    }

    public ModelPathResolver(WeakReference<Context> contextRef, AppHelper helper) {
        String modelRootPath = "";
        this.helper = helper;
        Context context = contextRef.get();
        if (context != null) {
            try {
                // The canonical path resolves symbolic links and relative parts. On IOException
                // the root stays empty.
                modelRootPath = context.getNoBackupFilesDir().getCanonicalPath();
            } catch (IOException ioException) {
                LogUtil.logInfo("getModelRootPath failed");
            }
        }
        this.modelRootPath = modelRootPath;
    }
}
