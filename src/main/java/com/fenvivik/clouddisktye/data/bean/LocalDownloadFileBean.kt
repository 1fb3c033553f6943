package com.fenvivik.clouddisktye.data.bean

/**
 * A downloaded file on this device: size in MB, its path, name and modification time.
 */
class LocalDownloadFileBean(
    val sizeMb: String,
    val filePath: String,
    val name: String,
    val createTime: String,
)
