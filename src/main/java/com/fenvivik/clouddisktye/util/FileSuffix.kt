package com.fenvivik.clouddisktye.util

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

/** Whether the file's name ends with [suffix] (such as ".mp4"); false for a file with no name. */
fun HomeFileListBean.hasSuffix(suffix: String): Boolean = name?.endsWith(suffix) == true
