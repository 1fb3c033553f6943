package com.fenvivik.clouddisktye.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileNameUtil {

    /**
     * Name part -> MIME type, for opening a downloaded file. Searched in order, so a longer name
     * part stands before a shorter one it holds (".docx" before ".doc").
     */
    val mimeTable = arrayOf(
        arrayOf(".3gp", "video/3gpp"),
        arrayOf(".apk", "application/vnd.android.package-archive"),
        arrayOf(".avi", "video/x-msvideo"),
        arrayOf(".bmp", "image/bmp"),
        arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf(".doc", "application/msword"),
        arrayOf(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        arrayOf(".xls", "application/vnd.ms-excel"),
        arrayOf(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        arrayOf(".ppt", "application/vnd.ms-powerpoint"),
        arrayOf(".gif", "image/gif"),
        arrayOf(".html", "text/html"),
        arrayOf(".jpeg", "image/jpeg"),
        arrayOf(".jpg", "image/jpeg"),
        arrayOf(".png", "image/png"),
        arrayOf(".webp", "image/webp"),
        arrayOf(".m4a", "audio/mp4a-latm"),
        arrayOf(".mp3", "audio/x-mpeg"),
        arrayOf(".aac", "audio/aac"),
        arrayOf(".wav", "audio/x-wav"),
        arrayOf(".wma", "audio/x-ms-wma"),
        arrayOf(".ogg", "audio/ogg"),
        arrayOf(".mp4", "video/mp4"),
        arrayOf(".mov", "video/quicktime"),
        arrayOf(".rmvb", "audio/x-pn-realaudio"),
        arrayOf(".pdf", "application/pdf"),
        arrayOf(".txt", "text/plain"),
        arrayOf(".zip", "application/x-zip-compressed"),
        arrayOf("", "*/*"),
    )

    private val videoNames = listOf("mp4", "avi", "rmvb", "mov", "3gp", "mkv", "flv", "wmv")
    private val audioNames = listOf("mp3", "wma", "aac", "wav", "m4a", "flac", "amr", "ogg")
    private val imageNames = listOf("jpg", "jpeg", "png", "img", "gif", "bmp", "webp")
    private val docNames = listOf("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx")

    /**
     * The type code of a file name, as the file lists ask for it: "1" video, "2" audio, "3" image,
     * "4" document, "5" anything else.
     */
    fun getFileType(fileName: String): String {
        val ext = getFileExtension(fileName).lowercase()
        return when (ext) {
            in videoNames -> "1"
            in audioNames -> "2"
            in imageNames -> "3"
            in docNames -> "4"
            else -> "5"
        }
    }

    /**
     * The file path behind a picked uri: a file uri's own path, or the media store's data column
     * of a content uri; null when the provider has none.
     */
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
        }
        return null
    }

    /** "a.b.txt" gives "a.b"; a name without a dot is returned whole. */
    fun getFileNameWithoutExtension(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) fileName.substring(0, dot) else fileName
    }

    /** "a.b.txt" gives "txt"; a name without a dot gives "". */
    fun getFileExtension(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) fileName.substring(dot + 1) else ""
    }
}
