// Stand-in for the HMS Video Editor SDK's HVECanvas: the background behind the assets, a colour, an
// image or the clip itself blurred.
package com.huawei.hms.videoeditor.sdk.bean;

import app.geometry2.BlurSize;
import app.geometry2.CanvasColor;

public class HVECanvas {
    public enum Type {
        COLOR, IMAGE, BLUR
    }

    public final Type type;
    public final CanvasColor color;
    public final String imagePath;
    public final BlurSize blur;

    public HVECanvas(CanvasColor color) {
        this.type = Type.COLOR;
        this.color = color;
        this.imagePath = null;
        this.blur = null;
    }

    public HVECanvas(String imagePath) {
        this.type = Type.IMAGE;
        this.color = null;
        this.imagePath = imagePath;
        this.blur = null;
    }

    public HVECanvas(BlurSize blur) {
        this.type = Type.BLUR;
        this.color = null;
        this.imagePath = null;
        this.blur = blur;
    }

    public final Type getType() {
        return type;
    }
}
