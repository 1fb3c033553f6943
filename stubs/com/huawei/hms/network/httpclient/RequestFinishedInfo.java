// Stand-in for the HMS Network Kit's finished-request info type; no member of it is called.
package com.huawei.hms.network.httpclient;

public interface RequestFinishedInfo {
}
