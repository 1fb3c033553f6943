// Stand-in for the HMS Network Kit file manager's task factory base (obfuscated name as called):
// keeps the manager its tasks belong to.
package com.huawei.hms.network.file.core.f;

import com.huawei.hms.network.file.api.a_2;

public abstract class d<R extends a_2, T extends f<R>> {
    public final com.huawei.hms.network.file.core.f.a_2 taskManager;

    protected d(com.huawei.hms.network.file.core.f.a_2 taskManager) {
        this.taskManager = taskManager;
    }
}
