/*
 * Wraps a suspend call to doRenameFolder with the stored folder, name, user and sort values,
 * followed by the fixed arguments "1" and "10".
 */
package com.fenvivik.clouddisktye.module.middle_page

internal class RenameFolderLambda(
    private val model: MiddlePageViewModel,
    private val folderId: String,
    private val folderName: String,
    private val userId: String,
    private val nameSort: String,
    private val timeSorts: String,
    private val sizeSort: String
) {
    suspend operator fun invoke() = model.api.doRenameFolder(folderId, folderName, userId, nameSort, timeSorts, sizeSort, "1", "10")
}
