// Stand-in for the Network Kit's detection outcome (the kit is not served): one entry of a detection, with its time.
package app.net2;

public class Result extends SourceEntry {
    public final long time = System.currentTimeMillis();
}
