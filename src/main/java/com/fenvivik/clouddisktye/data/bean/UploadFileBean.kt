package com.fenvivik.clouddisktye.data.bean

/**
 * A file announced before its upload: size in MB, fileType the type code of FileNameUtil.getFileType,
 * parentId the folder it goes into ("-1" for the top level).
 */
class UploadFileBean(
    val userId: String?,
    val name: String?,
    val parentPath: String?,
    val size: String?,
    val fileType: String?,
    val parentId: String?,
)
