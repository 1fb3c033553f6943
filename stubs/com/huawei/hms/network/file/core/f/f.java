// Stand-in for the HMS Network Kit file manager's request task (obfuscated name and fields as the
// tree's tasks use them): the request, its offset and progress, its result and its size.
package com.huawei.hms.network.file.core.f;

import com.huawei.hms.network.file.api.a_2;

public abstract class f<R extends a_2> extends e {
    /** the request */
    public R a;
    /** bytes done */
    public long b_4;
    /** the result, once run */
    public Object d_3;
    /** retries so far */
    public int i;
    /** whether it has run */
    public boolean j;
    /** total size */
    public long k;
    /** offset into the file */
    public long l;
    /** task number */
    public int n;

    public f(R request) {
        this.a = request;
    }

    public f(R request, long offset, long progress) {
        this.a = request;
        this.l = offset;
        this.b_4 = progress;
    }

    /** a copy to run again */
    public abstract f j();

    @Override
    public String toString() {
        return "Task{id=" + n + ", size=" + k + ", offset=" + l + ", done=" + b_4 + '}';
    }
}
