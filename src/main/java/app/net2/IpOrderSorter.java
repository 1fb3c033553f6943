/*
 * Compares two orderings of the same resolved addresses and, when they differ, reports the second
 * ordering and a latency difference to analytics. run does work only when both flags are false and
 * the tracker holds a latency table. It walks both lists together by index, reads the first
 * latency value for each pair of hosts, and stops at the first position where either the latencies
 * or the addresses differ.
 */
package app.net2;

import app.download.HexChars;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class IpOrderSorter implements Runnable {
    public final boolean primary;
    public final IpRankTracker records;
    public final boolean secondary;
    public final List firstAddresses;
    public final List secondAddresses;

    @Override
    public final void run() {
        if (!this.primary && !this.secondary) {
            IpRankTracker ipRankTracker = this.records;
            if (ipRankTracker.ipLatency != null) {
                List list = this.firstAddresses;
                if (list != null && list.size() > 0) {
                    boolean orderChanged = false;
                    int i = 0;
                    int timeDiff = 0;
                    // Both lists are read at the same index, so secondAddresses needs at least as
                    // many entries as firstAddresses.
                    while (i < list.size()) {
                        String hostAddress = ((InetAddress) list.get(i)).getHostAddress();
                        String hostAddress2 = ((InetAddress) this.secondAddresses.get(i)).getHostAddress();
                        if (!orderChanged && hostAddress != null && !hostAddress.equals(hostAddress2)) {
                            orderChanged = true;
                        }
                        // Only element 0 of each host's latency array enters the difference.
                        timeDiff = ipRankTracker.ipLatency.get(hostAddress)[0] - ipRankTracker.ipLatency.get(hostAddress2)[0];
                        // Example: a latency gap of 30 found at index 2 gives 30 + 2 * 1000 =
                        // 2030.
                        if (timeDiff != 0) {
                            // position of the first differing entry weighted into the result
                            timeDiff += i * 1000;
                            break;
                        } else if (hostAddress == null || hostAddress.equals(hostAddress2)) {
                            i++;
                        } else {
                            break;
                        }
                    }
                    // A report is sent only if some compared position held different addresses;
                    // identical orderings send nothing.
                    if (orderChanged) {
                        HashMap map = new HashMap();
                        map.put("model_type", "ipsort.model");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (InetAddress inetAddress : (List<InetAddress>) this.secondAddresses) {
                            stringBuffer.append(inetAddress.getHostAddress()).append(";");
                        }
                        // Drops the trailing ';'. The list is non-empty here because at least one
                        // element was compared.
                        map.put("sorted_ip", stringBuffer.substring(0, stringBuffer.length() - 1));
                        map.put("dif_connect_time", String.valueOf(timeDiff));
                        HexChars.reportAnalytics(map);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    public IpOrderSorter(IpRankTracker ipRankTracker, boolean primary, boolean secondary, ArrayList arrayList, LinkedList linkedList) {
        this.records = ipRankTracker;
        this.primary = primary;
        this.secondary = secondary;
        this.firstAddresses = arrayList;
        this.secondAddresses = linkedList;
    }
}
