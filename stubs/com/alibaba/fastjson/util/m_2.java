// Stand-in for an obfuscated class of the fastjson build the app shipped, which the served fastjson
// 1.2.83 doesn't hold: the one static count LayoutToggleObserver clears.
package com.alibaba.fastjson.util;

public final class m_2 {
    public static int c;
}
