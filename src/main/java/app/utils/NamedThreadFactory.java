/*
 * Creates non-daemon threads named from a pool type and a running counter, each with a
 * ThreadExceptionHandler attached.
 */
package app.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.thread.ThreadExceptionHandler;

/**
 * 携带线程类型名 的线程工厂
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    public NamedThreadFactory(int poolType) {
        String name = "back";
        // Type 10 gives the prefix "x-emrg-def-", type 1 gives "x-back-def-", and any other type
        // gives "x-norm-def-".
        if (poolType == 10) {
            name = "emrg";
        } else if (poolType == 1) {
            name = "back";
        } else {
            name = "norm";
        }

        this.namePrefix = "x-" + name + '-' + "def" + "-";
    }
    @Override
    public final Thread newThread(Runnable r) {
        // The counter starts at 1 per factory and is atomic, so concurrent calls get distinct
        // names such as x-norm-def-1 and x-norm-def-2.
        String name = namePrefix + threadNumber.getAndIncrement();
        Thread t = new Thread(r, name);
        // A new thread inherits its creator's daemon flag, so the flag is cleared explicitly.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        //这样出现异常，才会打印出
        t.setUncaughtExceptionHandler(new ThreadExceptionHandler(1));
        return t;
    }
}
