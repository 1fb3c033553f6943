/*
 * Reads a model's saved settings from a private SharedPreferences file and decides from them
 * whether the model file on disk must be refreshed. getModelConfig builds a map holding the stored
 * name, version and hash entries. A caller then adds a freshly computed "currentHash" to that map
 * and passes it to isModelFileNeedUpdate, which compares it with the stored hash and checks the
 * stored version. Both methods first require a non-null helper and store config.
 */
package app.model5;

import app.common.AppHelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import model.BaseModel;
import util.log.LogUtil;

// 模型配置存储管理
public final class ModelConfigStore {

    /**
     * Weak, so the store does not keep the context alive; getModelConfig returns null once it has
     * been cleared.
     */
    public final WeakReference<Context> contextRef;
    public final AppHelper helper;

    // 判断模型是否被更新
    public final boolean isModelFileNeedUpdate(BaseModel configItem, HashMap configMap) {
        Objects.requireNonNull(helper);
        Objects.requireNonNull(configItem.getStoreConfig());
        String errorMsg;
        if (!configMap.isEmpty()) {
            String currentHash = (String) configMap.get("currentHash");
            if (currentHash == null || currentHash.isEmpty()) {
                errorMsg = "isModelFileNeedUpdate currentHash invalid";
            } else {
                String originHash = (String) configMap.get(configItem.getModelName() + "-hash");
                if (originHash == null || originHash.isEmpty()) {
                    errorMsg = "isModelFileNeedUpdate originHash invalid";
                } else {
                    // A hash mismatch skips the version check and falls through to return true.
                    if (originHash.equals(currentHash)) {
                        String oldModelVersionName =
                                (String) configMap.get(configItem.getModelName() + "-model-version");
                        // String comparison, not numeric: "2" or "10" compare at or above "1" and
                        // count as up to date, while "0" or an absent version leave the result
                        // true.
                        if (oldModelVersionName != null
                                && oldModelVersionName
                                        .compareTo(
                                                String.valueOf(1))
                                >= 0) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        } else {
            errorMsg = "isModelFileNeedUpdate configItem invalid";
        }
        LogUtil.logWarn(errorMsg);
        return true;
    }

    // 获取但前模型配置信息
    public final HashMap getModelConfig(BaseModel configItem) {
        Objects.requireNonNull(helper);
        Objects.requireNonNull(configItem.getStoreConfig());
        HashMap<String, String> configMap = null;
        ArrayList<String> configParts = new ArrayList<>();
        configParts.add(configItem.getModelName());
        configParts.add(configItem.getModelName() + "-model-version");
        configParts.add(configItem.getModelName() + "-hash");
        Context context = contextRef.get();
        if (context == null) {
            LogUtil.logInfo("isModelExist context is invaild");
            return configMap;
        }
        SharedPreferences userConfig =
                context.getSharedPreferences(
                        "com.huawei.hms.audioeditor.ai.download.audioeditorkit", Context.MODE_PRIVATE);
        configMap = new HashMap<>();
        for (String oneConfig : configParts) {
            String sharedPreference = userConfig.getString(oneConfig, "");
            // Empty string is the lookup default, so absent and empty values are treated alike and
            // left out of the map.
            if (sharedPreference == null || sharedPreference.isEmpty()) {
                continue;
            }
            configMap.put(oneConfig, sharedPreference);
        }
        return configMap;
    }

    public ModelConfigStore(WeakReference<Context> contextRef, AppHelper helper) {
        this.contextRef = contextRef;
        this.helper = helper;
    }
}
