package app.config3;

import android.text.TextUtils;

import java.lang.reflect.Method;

public final class ConfigReader {

    /** Calls the static get(String) of the named class; returns "" on empty input or any failure. */
    public static String readStaticValue(String className, String key) {
        if(TextUtils.isEmpty(className)
                || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Class<?> taskClass = Class.forName(className);
            Method getMethod = taskClass.getDeclaredMethod("get", String.class);
            // The class is passed as the receiver, which is ignored for a static method. A
            // non-String result throws here and also yields "".
            return (String) getMethod.invoke(taskClass, key);
        } catch (Exception e) {
            return "";
        }
    }
}
