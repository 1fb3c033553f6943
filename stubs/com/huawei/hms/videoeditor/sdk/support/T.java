// Stand-in for the HMS Video Editor SDK's render info (obfuscated "support.T" in the app's code): how
// a frame is drawn (its render type) and, for a single-lane draw, which lane.
package com.huawei.hms.videoeditor.sdk.support;

public class T {
    private int renderType;
    private int laneIndex;

    public final void a(int type) {
        renderType = type;
    }

    public final int a() {
        return renderType;
    }

    public final void b(int index) {
        laneIndex = index;
    }

    public final int b() {
        return laneIndex;
    }
}
