// Stand-in for the HMS Video Editor SDK's render size (obfuscated "rendering.a_2" in the app's code):
// the canvas size inside the preview surface and its margins, in pixels.
package com.huawei.hms.videoeditor.sdk.engine.rendering;

import db.FrameRequest;

public class a_2 {
    /** The renderer's draw callback: a frame at a time, and the end of a frame's drawing. */
    public interface a_3 {
        void a(long timestamp, FrameRequest request);

        void b();
    }

    /** Canvas width and height. */
    public int a;
    public int b;
    /** Canvas left and top in the surface. */
    public int c;
    public int d;
    /** Left and bottom margins. */
    public int e;
    public int f;

    /** Sets both margins. */
    public final void a(int margin) {
        e = margin;
        f = margin;
    }

    /** Takes another size. */
    public final void a(a_2 size) {
        a = size.a;
        b = size.b;
        c = size.c;
        d = size.d;
        e = size.e;
        f = size.f;
    }
}
