package com.huawei.hms.network.file.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the HMS file kit's request manager core (the kit is not served): the ids of the
 * requests it knows (b), its store of cached request ids (c), whether loading them has run (g) and
 * whether that left room for more (h).
 */
public final class c {
    /** The kit's store of request ids kept from an earlier run. */
    public interface a {
        Set<Long> a_7();
    }

    public final Set<Long> b = new CopyOnWriteArraySet<>();
    public a c;
    public volatile boolean g;
    public volatile boolean h;
}
