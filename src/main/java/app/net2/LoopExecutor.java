package app.net2;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/** Implements Executor by running a loop on the calling thread that polls from a queue. */
public final class LoopExecutor implements Executor {
    /** True while this is executing tasks from the queue. */
    public boolean running;

    /** Signifies that this has run and failed to respond to further calls. */
    public boolean terminated;

    /** If {@link #terminated} then this failure will be the Interrupted IO Exception. */
    public InterruptedIOException interruptedFailure;

    /** If {@link #terminated} then this failure will be the runtime exception. */
    public RuntimeException runtimeFailure;

    /**
     * Unbounded queue, so put in execute only waits or fails when the thread is interrupted, never
     * for capacity.
     */
    public final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();

    /** Takes the next task from the queue, waiting at most {@code timeout} nanoseconds when {@code timed}. */
    public final Runnable nextTask(long timeout, boolean timed) throws InterruptedIOException {
        Runnable runnable;
        try {
            runnable =
                    !timed
                            ? taskQueue.take()
                            : taskQueue.poll(timeout, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            // The interrupt is reported as an IO failure with the InterruptedException kept as its
            // cause, so runLoop's IO catch records it.
            InterruptedIOException exception = new InterruptedIOException();
            exception.initCause(e);
            throw exception;
        }
        if (runnable != null) {
            return runnable;
        }
        // poll returns null only when the wait ran out. SocketTimeoutException is an
        // InterruptedIOException, so runLoop stores it and terminates.
        throw new SocketTimeoutException("loop timeout");
    }

    /**
     * Runs queued tasks on the current thread until {@link #running} is cleared or a task fails.
     *
     * @param timeout the timeout in milliseconds. A timeout of 0 means no timeout.
     */
    public final void runLoop(int timeout) throws InterruptedIOException {
        long timeStart = System.nanoTime();
        long timeoutNanos = TimeUnit.NANOSECONDS.convert(timeout, TimeUnit.MILLISECONDS);
        // Once terminated, every later call rethrows the same stored exception instance and runs
        // no task.
        if (terminated) {
            // This was previously executed but it cannot be run again.

            if (interruptedFailure != null) {
                throw interruptedFailure;
            } else {
                throw runtimeFailure;
            }
        }
        // A task that calls runLoop again from inside the loop ends up here.
        if (running) {
            throw new IllegalStateException("Cannot run loop when it is already running.");
        }

        running = true;
        // Only a task clearing running ends the loop normally. That path leaves terminated false,
        // so the loop may be run again.
        while (running) {
            try {
                // The wait shrinks as time passes. For 1000 ms (1,000,000,000 ns) with 300 ms
                // spent, the poll waits 700,000,000 ns. A negative remainder makes poll return
                // null at once. A timeout of 0 waits with no limit.
                Runnable next = timeout == 0 ? nextTask(0, false) : nextTask((timeoutNanos - System.nanoTime() + timeStart), true);
                next.run();
            } catch (InterruptedIOException e) {
                running = false;
                terminated = true;
                interruptedFailure = e;
                throw e;
            } catch (RuntimeException e) {
                running = false;
                terminated = true;
                runtimeFailure = e;
                throw e;
            }
        }
    }

    /** Runs a command on this executor. */
    @Override
    public final void execute(Runnable runnable) {
        // Null is rejected here so the queue never holds a null task.
        if (runnable == null) {
            throw new IllegalArgumentException();
        }
        try {
            taskQueue.put(runnable);
        } catch (InterruptedException e) {
            throw new RejectedExecutionException(e);
        }
    }
}
