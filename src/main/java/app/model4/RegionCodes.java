/*
 * Holds a static table that maps the integer keys 1002 to 1005 to two-letter strings, filled once
 * at class load.
 */
package app.model4;

import java.util.HashMap;

public final class RegionCodes {

    public static final class CodeTable {

        public static final HashMap<Integer, String> codes = new HashMap<>();

        static {
            codes.put(1002, "CN");
            codes.put(1003, "SG");
            codes.put(1004, "DE");
            codes.put(1005, "RU");
        }
    }
}
