package com.huawei.hms.audioeditor.sdk.asset

/** The SDK's audio asset under the name the merged ClickHandler casts to (its split, 200). */
typealias a_2 = AudioAsset
