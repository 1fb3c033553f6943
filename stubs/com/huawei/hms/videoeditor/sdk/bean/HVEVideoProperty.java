// Stand-in for the HMS Video Editor SDK's export settings bean: the output size, frame rate and codec.
package com.huawei.hms.videoeditor.sdk.bean;

public class HVEVideoProperty {
    public enum EncodeType {
        ENCODE_H_264, ENCODE_H_265
    }

    public final int width;
    public final int height;
    public int frameRate;
    public EncodeType encodeType = EncodeType.ENCODE_H_264;

    public HVEVideoProperty(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
