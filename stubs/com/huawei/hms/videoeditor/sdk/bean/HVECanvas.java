// Stand-in for the HMS Video Editor SDK's HVECanvas: the background behind the assets, a colour or an
// image.
package com.huawei.hms.videoeditor.sdk.bean;

import app.geometry2.Color2;

public class HVECanvas {
    public enum Type {
        COLOR, IMAGE
    }

    public final Type type;
    public final Color2 color;
    public final String imagePath;

    public HVECanvas(Color2 color) {
        this.type = Type.COLOR;
        this.color = color;
        this.imagePath = null;
    }

    public HVECanvas(String imagePath) {
        this.type = Type.IMAGE;
        this.color = null;
        this.imagePath = imagePath;
    }

    public final Type getType() {
        return type;
    }
}
