// Stand-in for the HMS Video Editor SDK's shader uniform values of a script effect (obfuscated "d"):
// floats and colours by uniform name.
package com.huawei.hms.videoeditor.sdk.effect.scriptable;

import java.util.HashMap;
import java.util.Map;

import app.geometry.ColorRgba;

public class d {
    public final Map<String, Float> floats = new HashMap<>();
    public final Map<String, ColorRgba> colors = new HashMap<>();

    public void b(String name, float value) {
        floats.put(name, value);
    }

    public void a(String name, ColorRgba value) {
        colors.put(name, value);
    }
}
