/*
 * Orders names of the form prefix, number, '.', rest by that number. For example, with prefix
 * "log_", "log_2.txt" (2) comes before "log_10.txt" (10), because 2 - 10 is negative.
 */
package app.log;

import java.util.Comparator;

public final class PrefixedNameComparator implements Comparator {
    public final String prefix;

    public PrefixedNameComparator(String str) {
        this.prefix = str;
    }

    @Override 
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = this.prefix;
        // replace removes every occurrence of the prefix, not only a leading one. A name without
        // '.' gives indexOf -1, and substring then throws.
        String replace = str.replace(str3, "");
        String replace2 = str2.replace(str3, "");
        int indexOf = replace.indexOf(".");
        int indexOf2 = replace2.indexOf(".");
        return Integer.parseInt(replace.substring(0, indexOf)) - Integer.parseInt(replace2.substring(0, indexOf2));
    }
}
