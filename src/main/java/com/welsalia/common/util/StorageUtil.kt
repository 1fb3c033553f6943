package com.welsalia.common.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import okhttp3.ResponseBody
import java.io.File

/**
 * Storage permission checks and writing a downloaded body to a file.
 */
object StorageUtil {

    private const val REQUEST_CODE = 1001

    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    /** Asks for the permission from an activity; true when a request was started. */
    @JvmStatic
    fun requestStoragePermission(context: Context): Boolean {
        if (context !is Activity || hasStoragePermission(context)) {
            return false
        }
        ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
        return true
    }

    /** Writes [body] to [path] on the calling thread, then calls [onDone] on the main thread. */
    @JvmStatic
    fun downloadFile(context: Context, body: ResponseBody, path: String, onDone: () -> Unit) {
        val file = File(path)
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        Handler(Looper.getMainLooper()).post { onDone() }
    }
}
