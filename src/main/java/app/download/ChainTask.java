/*
 * Runs a linked chain of conversion steps, each feeding its result to the next. execute() walks
 * back through the previous links to the head and calls run() there. run() moves each step onto
 * the thread its mode asks for, fills a missing param from the previous step's result, converts it
 * and then runs next. Callers must wire both previous and next: execute() needs previous to reach
 * the head, and run() needs next to move forward.
 */
package app.download;

import java.lang.ref.SoftReference;

import app.thread.ThreadHelper;
import app.thread.ThreadUtils;

public final class ChainTask<PARAM, RESULT> implements Runnable {
    public final SoftReference<Converter<PARAM, RESULT>> callbackRef;
    public final int mode;
    public ChainTask<?, PARAM> previous;
    public PARAM param;
    public RESULT result;
    public ChainTask<RESULT, ?> next;

    public ChainTask(int mode, Converter<PARAM, RESULT> callback, String initialParam) {
        this.mode = mode;
        this.callbackRef = new SoftReference<>(callback);
        this.param = (PARAM) initialParam;
    }

    @Override
    public final void run() {
        // Re-dispatch when not on the thread this mode requires
        if (mode == 0 && !PackageUtils.isMainThread()) {
            ThreadHelper.get().handler.post(this);
            return;
        }
        // Modes 1 and 2 re-dispatch only when called on the main thread, through execute(this,
        // false) and executeNow(this) respectively; any other mode value runs in place.
        if (mode == 1 && PackageUtils.isMainThread()) {
            ThreadUtils.Scheduler.main.execute(this, false);
            return;
        }
        if (mode == 2 && PackageUtils.isMainThread()) {
            ThreadUtils.Scheduler.main.executeNow(this);
            return;
        }
        // An explicit param wins and only a null one is filled in. For a chain A then B, with B
        // built with a null initialParam, B converts A.result.
        if (param == null && previous != null) {
            param = previous.result;
        }
        // The converter is softly held, so if it has been cleared this step and every later one
        // are silently skipped.
        Converter<PARAM, RESULT> converter = callbackRef.get();
        if (converter == null) {
            return;
        }
        result = converter.convert(param);
        ChainTask<RESULT, ?> nextTask = next;
        if (nextTask != null) {
            nextTask.run();
        }
    }

    public final void execute() {
        // Recursing to the head makes the whole chain run from its first step, whichever link
        // execute() is called on.
        ChainTask<?, PARAM> prev = previous;
        if (prev != null) {
            prev.execute();
        } else {
            run();
        }
    }

    public interface Converter<PARAM, RESULT> {
        RESULT convert(PARAM input);
    }
}
