/*
 * Both methods use the one shared GSON instance, so the annotation rules hold for reading as well
 * as writing. A field the strategy skips is also left at its default when parsing.
 */
package app.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import annotation.JsonField;
import json.JsonName;
import app.log.LogUtils;

/**
 * JSON text to and from objects; fields marked @JsonField(serialize = false) are left out, and a
 * field marked @JsonName takes that name.
 */
public final class JsonUtils {

    public static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            JsonField jsonField = field.getAnnotation(JsonField.class);
            return jsonField != null && !jsonField.serialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No class is excluded as a whole; only single fields are skipped.
            return false;
        }
    }).setFieldNamingStrategy(field -> {
        // A field without JsonName keeps its Java name. A JsonName value is used as the key both
        // when writing and when reading.
        JsonName name = field.getAnnotation(JsonName.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for null or malformed text.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            // Only JsonSyntaxException is caught, so any other exception from Gson still reaches
            // the caller.
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtils.logError("fromJson failed", e);
            return null;
        }
    }
}
