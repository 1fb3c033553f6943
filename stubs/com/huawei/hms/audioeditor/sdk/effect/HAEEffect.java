// Stand-in for the HMS Audio Editor SDK's effect type. The audio editor's assets hold lists of
// effects but never create one.
package com.huawei.hms.audioeditor.sdk.effect;

public final class HAEEffect {
    private HAEEffect() {
    }
}
