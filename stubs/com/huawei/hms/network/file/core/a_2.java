// Stand-in for the HMS Network Kit file manager's switches (obfuscated "core.a_2"): each a key and its
// default; b(key) is the value configured for a key. Nothing is configured here, so every switch keeps
// its default (the auto-slice model, c, is off, as the AI policy stand-in is).
package com.huawei.hms.network.file.core;

public class a_2 {
    /** A switch: its key and default value. */
    public static final class a_3 {
        public final String a;
        public final Object b;

        public a_3(String key, Object defaultValue) {
            this.a = key;
            this.b = defaultValue;
        }
    }

    /** Whether the file manager may load its auto-slice model. */
    public static final a_3 c = new a_3("enable_auto_slice", Boolean.FALSE);

    /** The value configured for the key, null when none is. */
    public static String b(String key) {
        return null;
    }
}
