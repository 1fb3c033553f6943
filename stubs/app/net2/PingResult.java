// Stand-in for the Network Kit's ping record (the kit is not served): the pinged address, the command's limits, its
// output, whether it exited cleanly and the delay read from its lines.
package app.net2;

public class PingResult {
    public final String ip;
    public final int count;
    public final int maxLatency;
    public final StringBuffer output;
    public boolean success;
    public String delay;

    public PingResult(String ip, int count, int maxLatency, StringBuffer output) {
        this.ip = ip;
        this.count = count;
        this.maxLatency = maxLatency;
        this.output = output;
    }
}
