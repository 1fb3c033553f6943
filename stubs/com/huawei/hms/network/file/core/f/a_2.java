// Stand-in for the HMS Network Kit file manager's task manager (obfuscated name as called).
package com.huawei.hms.network.file.core.f;

public class a_2 {
}
