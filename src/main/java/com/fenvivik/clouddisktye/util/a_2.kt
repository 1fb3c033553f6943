package com.fenvivik.clouddisktye.util

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

/** The file lists' type test (the icon a file gets). */
object a_2 {

    /** True when the file's name ends with [suffix], e.g. ".mp4". */
    @JvmStatic
    fun g(bean: HomeFileListBean, suffix: String): Boolean = bean.name?.endsWith(suffix) == true
}
