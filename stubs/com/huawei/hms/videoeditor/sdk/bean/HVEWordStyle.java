// Stand-in for the HMS Video Editor SDK's HVEWordStyle: the look of a text asset, as plain values.
package com.huawei.hms.videoeditor.sdk.bean;

public class HVEWordStyle {
    /** Font colour (ARGB). */
    public int a;
    /** Background colour. */
    public int b;
    /** Outline colour and width. */
    public int c;
    public int d;
    /** Shadow colour, distance, angle in degrees and blur. */
    public int e;
    public float f;
    public float g;
    public float h;
    /** Alignment. */
    public int i;
    /** Letter and line spacing. */
    public float j;
    public float k;
    /** Bold. */
    public boolean l;
    /** Font size. */
    public int m = 72;
    /** Font name. */
    public String n;

    /** Takes all values of another style. */
    public final void a(HVEWordStyle other) {
        a = other.a;
        b = other.b;
        c = other.c;
        d = other.d;
        e = other.e;
        f = other.f;
        g = other.g;
        h = other.h;
        i = other.i;
        j = other.j;
        k = other.k;
        l = other.l;
        m = other.m;
        n = other.n;
    }
}
