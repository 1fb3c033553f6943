package com.fenvivik.clouddisktye.data.net

import com.fenvivik.clouddisktye.data.bean.AccountSpaceResponse
import com.fenvivik.clouddisktye.data.bean.DeleteManyFilesReq
import com.fenvivik.clouddisktye.data.bean.FileListRes
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.data.bean.HuiFuFileReq
import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.data.bean.UploadFileRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The cloud disk's backend. Sorts are "asc", "desc" or "" (one of name, time, size at a time);
 * pageNum counts from 1. A folder comes back with isFolder "1" and contentType "-1".
 */
interface MyApi {

    /** Recently viewed files (the home page's first tab). */
    @GET("getHomeFileList")
    suspend fun getHomeFileList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<List<HomeFileListBean>>

    /** Recently uploaded files (the home page's second tab). */
    @GET("getFolderFileList")
    suspend fun getFolderFileList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<List<HomeFileListBean>>

    @GET("getOssToken")
    suspend fun getOssToken(): HttpOuterResult<TokenResponse>

    /** Checks the free space for the files and, when they fit, records them in their folder. */
    @POST("doCheckUploadFile")
    suspend fun doCheckUploadFile(
        @Query("userId") userId: String?, @Query("parentPath") parentPath: String?, @Body fileBean: List<UploadFileBean>,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<UploadFileRes>

    @GET("getRecentUploadList")
    suspend fun getRecentUploadList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<List<HomeFileListBean>>

    @GET("getRecentScanList")
    suspend fun getRecentScanList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<List<HomeFileListBean>>

    /** Puts the file on top of the recently viewed list. */
    @POST("saveRecentScan")
    suspend fun saveRecentScan(@Query("userId") userId: String?, @Query("fileId") fileId: String?): HttpOuterResult<String>

    @GET("getFileListByType")
    suspend fun getFileListByType(
        @Query("fileType") fileType: String?, @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<FileListRes>

    /** Files and folders whose name holds fileName; the word goes into the search history. */
    @GET("getSearchFileList")
    suspend fun getSearchFileList(
        @Query("fileName") fileName: String?, @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageIndex: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<FileListRes>

    /** The user's search words, the latest first. */
    @GET("getSearchHistory")
    suspend fun getSearchHistory(@Query("userId") userId: String?): List<String>

    @POST("deleteSearchHistory")
    suspend fun deleteSearchHistory(@Query("userId") userId: String?): HttpOuterResult<String>

    /** The folder with its sub-folders in children and its files in appNetFiles. */
    @GET("getCurrentFileList")
    suspend fun getCurrentFileList(
        @Query("folderId") folderId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<HomeFileListBean>

    /** One page of a folder's sub-folders and files. */
    @GET("doGetCurrentFileList")
    suspend fun doGetCurrentFileList(
        @Query("folderId") parentId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSort: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<FileListRes>

    /** The top level: its folders, then one entry without id and name whose appNetFiles are its files. */
    @GET("getMyFileList")
    suspend fun getMyFileList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<List<HomeFileListBean>>

    @GET("getCollectFile")
    suspend fun getCollectFile(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<List<HomeFileListBean>>

    /** Adds the file to the favourites, or takes it out when it is in them; data is 1 or 0. */
    @POST("doCollectFile")
    suspend fun doCollectFile(@Query("fileId") fileId: String?, @Query("userId") userId: String?): HttpOuterResult<Int?>

    /** Moves files into the recycle bin. */
    @POST("doRemoveFile")
    suspend fun doRemoveFile(
        @Query("userId") userId: String?, @Query("fileIds") fileId: List<String>,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<String>

    /** Moves folders, with what they hold, into the recycle bin. */
    @POST("doRemoveFolder")
    suspend fun doRemoveFolder(
        @Query("userId") userId: String?, @Query("folderIds") folderIds: List<String>,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<String>

    @POST("doRenameFile")
    suspend fun doRenameFile(
        @Query("fileId") fileId: String?, @Query("name") folderName: String?, @Query("userId") userId: String?,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<String>

    @POST("doRenameFolder")
    suspend fun doRenameFolder(
        @Query("folderId") folderId: String?, @Query("name") folderName: String?, @Query("userId") userId: String?,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<String>

    /** Makes a folder; data is its id. */
    @POST("doMakeFileDir")
    suspend fun doMakeFileDir(
        @Query("folderName") folderName: String?, @Query("parentFolderId") parentFolderId: String?, @Query("userId") userId: String?,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<String>


    /** Copies a file into a folder; data is the copy's id. */
    @POST("doCopyFile")
    suspend fun doCopyFile(
        @Query("fileId") fileId: String?, @Query("folderId") folderId: String?, @Query("userId") userId: String?,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<String>

    /** Copies a folder with what it holds into another; data is the copy's id. */
    @POST("doCopyFolder")
    suspend fun doCopyFolder(
        @Query("sourceFolderId") sourceFolderId: String?, @Query("folderId") resultFolderId: String?, @Query("userId") userId: String?,
        @Query("nameSort") nameSort: String?, @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
        @Query("pageNum") pageNum: String?, @Query("pageSize") pageSize: String?,
    ): HttpOuterResult<String>

    /** Moves a file, or a folder (isFolder "1") with what it holds, into another folder. */
    @POST("doMoveFile")
    suspend fun doMoveFile(
        @Query("fileId") fileId: String?, @Query("folderId") folderId: String?, @Query("userId") userId: String?,
        @Query("isFolder") isFolder: String?,
    ): HttpOuterResult<String>

    @GET("getAccountFreeSpace")
    suspend fun getAccountFreeSpace(@Query("userId") userId: String?): HttpOuterResult<AccountSpaceResponse>

    /** The recycle bin: data.files and data.folders. */
    @GET("getRecycleList")
    suspend fun getRecycleList(
        @Query("userId") userId: String?, @Query("nameSort") nameSort: String?,
        @Query("timeSorts") timeSorts: String?, @Query("sizeSort") sizeSort: String?,
    ): HttpOuterResult<FileListRes>

    /** Removes files and folders from the recycle bin for good. */
    @POST("deleteMultiFile")
    suspend fun deleteMultiFile(@Body req: DeleteManyFilesReq): HttpOuterResult<String>

    /** Puts files and folders from the recycle bin back where they were (or at the top level). */
    @POST("restoreFile")
    suspend fun restoreFile(@Body req: HuiFuFileReq): HttpOuterResult<String>
}
