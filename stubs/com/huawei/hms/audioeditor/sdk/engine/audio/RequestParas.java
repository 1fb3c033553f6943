// Stand-in for the HMS Audio Editor SDK's effect parameters: equaliser, style, sound field and
// scene settings of one asset, kept as plain state and copied with a().
package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.util.Arrays;

public final class RequestParas {
    /** 1: equaliser on */
    public int a;
    /** 1: style on */
    public int b_4;
    /** 1: sound field on */
    public int c;
    /** sound field type */
    public int d;
    /** style */
    public int e;
    /** equaliser band values */
    public int[] f;
    /** style band values */
    public int[] g;
    /** 1: scene on */
    public int h;
    /** scene type */
    public int i;

    /** the equaliser band values */
    public int[] c() {
        return f;
    }

    /** a copy that shares no arrays with this one */
    public RequestParas a() {
        RequestParas copy = new RequestParas();
        copy.a = a;
        copy.b_4 = b_4;
        copy.c = c;
        copy.d = d;
        copy.e = e;
        copy.f = f == null ? null : Arrays.copyOf(f, f.length);
        copy.g = g == null ? null : Arrays.copyOf(g, g.length);
        copy.h = h;
        copy.i = i;
        return copy;
    }

    @Override
    public String toString() {
        return "RequestParas{eq=" + a + ", style=" + b_4 + ", soundField=" + c + "/" + d + ", styleType=" + e
                + ", bands=" + Arrays.toString(f) + ", gains=" + Arrays.toString(g) + ", scene=" + h + "/" + i + '}';
    }
}
