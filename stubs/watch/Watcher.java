// Stand-in for the APM monitor SDK: the debug watcher; it only records that it was started.
package watch;

public final class Watcher {
    public boolean started;
}
