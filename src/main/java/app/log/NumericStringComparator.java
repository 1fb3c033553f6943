/*
 * Orders strings by their parsed long value, so "9" comes before "10", and treats any pair in
 * which either side fails to parse as equal.
 */
package app.log;

import java.util.Comparator;

public final class NumericStringComparator implements Comparator {

    @Override 
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        try {
            int compare = Long.compare(Long.parseLong(str), Long.parseLong(str2));
            return compare;
        } catch (NumberFormatException unused) {
            return 0;
        }
    }
}
