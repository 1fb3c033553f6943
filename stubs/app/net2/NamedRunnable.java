// Stand-in for the Network Kit's OkHttp fork named task (the kit is not served): runs its work with the thread named
// after it.
package app.net2;

import java.util.Locale;

public abstract class NamedRunnable implements Runnable {
    public final String name;

    protected NamedRunnable(String format, Object... args) {
        this.name = String.format(Locale.US, format, args);
    }

    protected abstract void execute();

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(name);
        try {
            execute();
        } finally {
            thread.setName(oldName);
        }
    }
}
