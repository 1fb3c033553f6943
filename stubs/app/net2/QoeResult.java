// Stand-in for the Network Kit's QoE answer (the kit is not served): the values read, with "status" 1 when there are
// any.
package app.net2;

import java.util.Map;

public class QoeResult {
    public final Map<String, Integer> qoeInfo;

    public QoeResult(Map<String, Integer> qoeInfo) {
        this.qoeInfo = qoeInfo;
    }
}
