package com.fenvivik.clouddisktye.data.bean

/**
 * Restores files and folders from the recycle bin; token is the user id.
 */
class HuiFuFileReq {
    var token: String? = null
    var fileIds: List<String>? = null
    var folderIds: List<String>? = null
    var folderId: String? = null
    var behavior: String? = null
    var serverId: String? = null
}
