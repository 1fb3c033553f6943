// Stand-in for the HMS Network Kit file manager's task callback (obfuscated name as called): the
// progress listener a task processor is given.
package com.huawei.hms.network.file.core.f;

import tasks.TaskCallback;

public interface c extends TaskCallback {
}
