// Stand-in for the Network Kit's core utilities (the kit is not served).
package app.net2;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ConnectionUtils {
    public static <T> List<T> immutableList(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    /** closes a socket, ignoring its failure (a null one is left) */
    public static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** closes a stream or response, ignoring its failure (a null one is left) */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
