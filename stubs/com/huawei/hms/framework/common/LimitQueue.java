// Stand-in for the HMS framework's bounded queue: keeps the latest entries, dropping the oldest
// beyond its limit.
package com.huawei.hms.framework.common;

import java.util.concurrent.ConcurrentLinkedDeque;

public final class LimitQueue<E> extends ConcurrentLinkedDeque<E> {
    private final int limit;

    public LimitQueue(int limit, boolean fair) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        super.add(e);
        while (size() > limit) {
            pollFirst();
        }
        return true;
    }
}
