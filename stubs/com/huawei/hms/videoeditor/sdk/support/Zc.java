// Stand-in for the video editor SDK's encryption failure exception.
package com.huawei.hms.videoeditor.sdk.support;

public class Zc extends Exception {
}
