/*
 * A task holding a result or exception, plus completion listeners guarded by one lock. addListener
 * queues a listener while the task is incomplete, and otherwise calls it at once on the caller's
 * thread, outside the lock. notifyListeners calls the queued ones under the lock and then drops
 * the list.
 */
package tasks;

import app.tasks.OnTaskCompleteListener;
import task.Task;

import java.util.ArrayList;

public final class CompletableTask<TResult> extends Task {
    public boolean complete;
    public Exception exception;
    public ArrayList listeners = new ArrayList<>();
    public final Object lock = new Object();
    public TResult result;

    public final void addListener(OnTaskCompleteListener onTaskCompleteListener) {
        boolean z;
        synchronized (this.lock) {
            synchronized (this.lock) {
                z = this.complete;
            }
            if (!z) {
                this.listeners.add(onTaskCompleteListener);
            }
        }
        if (z) {
            onTaskCompleteListener.onComplete(this);
        }
    }

    public final void notifyListeners() {
        synchronized (this.lock) {
            for (OnTaskCompleteListener listener : (ArrayList<OnTaskCompleteListener>) this.listeners) {
                try {
                    // An exception from one listener ends the loop, so later listeners are not
                    // called and the list is kept.
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            // complete must already be true when this runs: once the list is gone, addListener
            // relies on complete to avoid touching it.
            this.listeners = null;
        }
    }
}
