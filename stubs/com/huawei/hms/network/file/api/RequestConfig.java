// Stand-in for the HMS Network Kit file manager's per-request config (no settings are called).
package com.huawei.hms.network.file.api;

public class RequestConfig {
}
