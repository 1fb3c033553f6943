// Stand-in for the HMS Video Editor SDK's render size (obfuscated "rendering.a_2" in the app's code):
// the canvas size inside the preview surface and its margins, in pixels.
package com.huawei.hms.videoeditor.sdk.engine.rendering;

public class a_2 {
    /** Canvas width and height. */
    public int a;
    public int b;
    /** Canvas left and top in the surface. */
    public int c;
    public int d;
    /** Left and bottom margins. */
    public int e;
    public int f;
}
