// Stand-in for the HMS Video Editor SDK's report config owner (obfuscated "fd_2"); the app only passes it on.
package com.huawei.hms.videoeditor.sdk.support;

public class fd_2 {
}
