package com.fenvivik.clouddisktye.data.bean

/**
 * Outcome of the upload check: code 200 when the files fit into the free space.
 */
class UploadFileRes(
    val code: Int,
    val message: String?,
)
