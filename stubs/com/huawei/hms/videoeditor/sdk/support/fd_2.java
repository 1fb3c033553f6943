// Stand-in for the video editor SDK's config owner (obfuscated name as called; no members are called).
package com.huawei.hms.videoeditor.sdk.support;

public class fd_2 {
}
