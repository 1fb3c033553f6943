package com.fenvivik.clouddisktye.data.bean

/**
 * Removes files and folders from the recycle bin for good; token is the user id.
 */
class DeleteManyFilesReq {
    var token: String? = null
    var fileIds: List<String>? = null
    var folderIds: List<String>? = null
}
