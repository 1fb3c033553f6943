/*
 * Loads an effect description from config.json inside a directory and exposes the first resource
 * entry's type and path. The constructor stores the path before calling init, which needs it, and
 * parsing happens once. config stays null when the path is empty, the JSON is malformed,
 * resourceConfigs is missing or no entry ends up stored. Both getters fall back to an empty string
 * in that case.
 */
package effect.config;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import app.log.LogUtils;

import effect.model.EffectConfigInfo;
import effect.model.ResourceConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EffectConfig {

    /**
     * path
     */
    public final String path;

    public final EffectConfigInfo config;

    public EffectConfig(String path) {
        this.path = path;
        this.config = init();
    }

    /**
     * Returns null for a null or empty path instead of building an object.
     */
    public static EffectConfig fromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new EffectConfig(path);
        }
        return null;
    }

    private EffectConfigInfo init() {
        EffectConfigInfo config = null;

        if (!TextUtils.isEmpty(path)) {

            String configPath = path + File.separator + "config.json";

            String configJson = FileUtil.readTextFile(configPath);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(configJson);
                config = new EffectConfigInfo();
                jsonObject.optInt("version");
                jsonObject.optString("effectName");
                jsonObject.optString("effectType");

                // getJSONArray throws JSONException when the key is missing or not an array, which
                // the catch turns into a null config.
                JSONArray jsonArray = jsonObject.getJSONArray("resourceConfigs");
                List<ResourceConfig> resourceConfigs = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each entry yields a ResourceConfig from its type and path; optString
                        // gives an empty string for absent keys.
                        if (object != null) {
                            object.optString("name");
                            String type = object.optString("type");
                            String resourcePath = object.optString("path");
                            resourceConfigs.add(new ResourceConfig(type, resourcePath));
                        }
                    }
                }
                if (resourceConfigs.size() > 0) {
                    config.resourceConfigs = resourceConfigs;
                }

                if (config.resourceConfigs.size() <= 0) {
                    config = null;
                }
            } catch (JSONException e) {
                config = null;
                LogUtils.logInfo("parse json error, wrong format");
            }
        }
        return config;
    }

    public String getResourcePath() {
        if (config == null) {
            return "";
        }
        // The resource path is relative to the effect directory: a path of effects/a and an entry
        // path of b.png give effects/a, the separator, then b.png.
        String resourcePath = path + File.separator + config.resourceConfigs.get(0).path;
        return resourcePath;
    }

    /**
     * get material type
     *
     * @return material type
     */
    public String getType() {
        if (config == null) {
            return "";
        }
        String type = config.resourceConfigs.get(0).getType();
        return type;
    }
}
