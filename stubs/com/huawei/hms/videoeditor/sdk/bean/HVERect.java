// Stand-in for the HMS Video Editor SDK's HVERect: a rectangle in whole pixels.
package com.huawei.hms.videoeditor.sdk.bean;

public class HVERect {
    /** left, bottom, right, top */
    public int a;
    public int b;
    public int c;
    public int d;
}
