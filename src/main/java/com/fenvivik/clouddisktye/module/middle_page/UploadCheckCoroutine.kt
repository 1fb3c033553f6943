/*
 * Wraps one suspending api call that checks whether files may be uploaded to filePath for a user,
 * passing optional sort values.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.bean.UploadFileBean

internal class UploadCheckCoroutine(
    private val model: MiddlePageViewModel,
    private val userId: String,
    private val filePath: String,
    private val fileBean: List<UploadFileBean>,
    private val nameSort: String?,
    private val timeSorts: String?,
    private val sizeSort: String?
) {
    /**
     * The last two arguments are fixed as "1" and "10" for every call.
     */
    suspend fun invoke() =
        this.model.api.doCheckUploadFile(this.userId, this.filePath, this.fileBean, this.nameSort, this.timeSorts, this.sizeSort, "1", "10")
}
