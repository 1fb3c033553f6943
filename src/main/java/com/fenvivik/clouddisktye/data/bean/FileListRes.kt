package com.fenvivik.clouddisktye.data.bean

/**
 * A list reply: one page of entries in content, or, for the recycle bin, the deleted files and
 * folders.
 */
class FileListRes(
    val content: List<HomeFileListBean>? = null,
    val files: List<HomeFileListBean?>? = null,
    val folders: List<HomeFileListBean?>? = null,
)
