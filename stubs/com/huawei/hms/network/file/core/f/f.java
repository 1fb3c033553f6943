// Stand-in for the HMS Network Kit file manager's request task (obfuscated name and fields as the
// tree's tasks use them): the request, its offset and progress, its result and its size.
package com.huawei.hms.network.file.core.f;

import com.huawei.hms.network.file.api.a_2;

public abstract class f<R extends a_2> extends e {
    /** the request */
    public R request;
    /** bytes done */
    public long finished;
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
    public int taskId;

    public f(R request) {
        this.request = request;
    }

    public f(R request, long offset, long progress) {
        this.request = request;
        this.l = offset;
        this.finished = progress;
    }

    /** a copy to run again */
    public abstract f j();

    @Override
    public String toString() {
        return "Task{id=" + taskId + ", size=" + k + ", offset=" + l + ", done=" + finished + '}';
    }
}
