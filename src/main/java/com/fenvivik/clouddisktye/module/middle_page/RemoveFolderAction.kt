/*
 * Suspend function object that sends a remove request for a list of folder ids along with the
 * caller's three sort values.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.data.net.HttpOuterResult
import kotlinx.coroutines.CoroutineScope

class RemoveFolderAction(
    private val model: MiddlePageViewModel,
    private val userId: String,
    private val folderIds: List<String>,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) : suspend (CoroutineScope) -> HttpOuterResult<*> {
    override suspend fun invoke(coroutineScope: CoroutineScope): HttpOuterResult<*> {
        // The last two arguments are always the fixed strings "1" and "10". The response is
        // returned as is, with its payload type left open.
        return model.api.doRemoveFolder(userId, folderIds, nameSort, timeSorts, sizeSort, "1", "10")
    }
}
