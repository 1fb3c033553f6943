// Stand-in for the Network Kit's probe result (the kit is not served): whether the probe passed.
package app.net2;

public class DetectResult extends Result {
    public boolean passed;
}
