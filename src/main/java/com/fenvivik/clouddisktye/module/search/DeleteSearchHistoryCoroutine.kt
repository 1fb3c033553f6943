/*
 * Suspending SearchFileViewModel helper that asks api to delete a user's search history.
 */
package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

internal suspend fun SearchFileViewModel.deleteSearchHistoryCoroutine(userId: String): HttpOuterResult<*> {
    return api.deleteSearchHistory(userId)
}
