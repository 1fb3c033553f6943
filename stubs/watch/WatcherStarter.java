// Stand-in for the APM monitor SDK: starts the debug watcher.
package watch;

public final class WatcherStarter {
    public final Watcher watcher;

    public WatcherStarter(Watcher watcher) {
        this.watcher = watcher;
    }
}
