// Stand-in for the Network Kit's core utilities (the kit is not served).
package app.net2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConnectionUtils {
    public static <T> List<T> immutableList(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
