// Stand-in for the APM monitor SDK: its event executor.
package com.bytedance.b.qp.b.iz;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 {
    public static a_2 a;
    public static ExecutorService b_4 = Executors.newSingleThreadExecutor();
}
