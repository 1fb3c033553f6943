package com.fenvivik.clouddisktye.data.bean

/**
 * One breadcrumb level: the folder's name and id.
 */
class FileLevelBean(
    var name: String?,
    var parentFolderId: String?,
)
