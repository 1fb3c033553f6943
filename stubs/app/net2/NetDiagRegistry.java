// Stand-in for the Network Kit's registry of diagnosis listeners (the kit is not served).
package app.net2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetDiagRegistry {
    public static final NetDiagRegistry instance = new NetDiagRegistry();

    public final List<NetDiagListener> listeners = new CopyOnWriteArrayList<>();
}
