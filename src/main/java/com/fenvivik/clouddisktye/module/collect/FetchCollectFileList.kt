/*
 * Thin suspend wrapper that forwards the user id and the three sort arguments to
 * api.getCollectFile.
 */
package com.fenvivik.clouddisktye.module.collect

suspend fun CollectFileListViewModel.fetchCollectFileList(userId: String, nameSort: String, timeSorts: String, sizeSort: String) = api.getCollectFile(userId, nameSort, timeSorts, sizeSort)
