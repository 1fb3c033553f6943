// Stand-in for the HMS Audio Editor SDK's effect base class: an asset's effect list holds these
// (no members are called).
package com.huawei.hms.audioeditor.sdk.effect;

public abstract class HAEEffect {
}
