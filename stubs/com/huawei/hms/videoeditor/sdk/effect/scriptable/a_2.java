// Stand-in for the HMS Video Editor SDK's texture of a script effect (obfuscated "scriptable.a_2"):
// its name in the script and the picture it is loaded from.
package com.huawei.hms.videoeditor.sdk.effect.scriptable;

public class a_2 {
    public final String name;
    public final String source;

    public a_2(String name, String source) {
        this.name = name;
        this.source = source;
    }
}
