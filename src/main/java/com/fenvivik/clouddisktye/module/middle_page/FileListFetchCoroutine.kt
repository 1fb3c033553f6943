/*
 * Wraps one suspending api call that fetches a user's file list using the given name, time and
 * size sort strings.
 */
package com.fenvivik.clouddisktye.module.middle_page

internal class FileListFetchCoroutine(
    private val model: MiddlePageViewModel,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend fun invoke() = this.model.api.getMyFileList(
        this.userId,
        this.nameSort,
        this.timeSorts,
        this.sizeSort
    )
}
