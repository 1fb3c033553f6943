/*
 * Suspending SearchResultViewModel helper that asks api to collect a file for a user.
 */
package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.net.HttpOuterResult

internal suspend fun SearchResultViewModel.collectFileCoroutine(
    fileId: String,
    userId: String
): HttpOuterResult<*> {
    return api.doCollectFile(fileId, userId)
}
