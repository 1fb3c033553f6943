/*
 * Shows a non-cancelable update prompt whose layout, top image and confirm-button background come
 * from ConfigHolder.config, with a default layout when none is set. Confirm either downloads the
 * APK into the cache directory, or installs it straight away when that file already exists, or
 * opens an app-market page in a browser when there is no download URL. The download runs on the IO
 * dispatcher in a new MainScope, and both buttons stay disabled while it runs. A failed request
 * clears forceUpdate and downloadUrl and re-enables the buttons, so a later confirm no longer
 * downloads.
 */
package com.welsalia.common.module.update

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.welsalia.base.util.ApkInstaller
import com.welsalia.common.ConfigHolder
import com.welsalia.common.R
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.StorageUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * apkName is an Int used only as the cache file's base name; for example, 12 gives "<cache
 * dir>/12.apk".
 */
class UpdateDialog constructor(
    context: Activity,
    content: String?,
    val apkName: Int,
    hideCancel: Boolean,
    var forceUpdate: Boolean,
    var downloadUrl: String?,
) : Dialog(context, R.style.mydialog), View.OnClickListener {

    private val cancelButton: TextView
    private val confirmButton: TextView

    init {
        val config = ConfigHolder.config
        // A custom layout must contain updateContent, updateCancel and updateConfirm, because the
        // !! lookups throw otherwise; topImage is needed only when topImageRes is set.
        setContentView(config.layoutRes ?: R.layout.dialog_update)
        val topImageRes = config.topImageRes
        if (topImageRes != null) {
            findViewById<ImageView>(R.id.topImage)!!.setImageResource(topImageRes)
        }
        // 设置dialog内容
        findViewById<TextView>(R.id.updateContent)!!.text = content
        // 取消按钮
        cancelButton = findViewById(R.id.updateCancel)!!
        confirmButton = findViewById(R.id.updateConfirm)!!
        config.buttonBackgroundRes?.apply {
            confirmButton.background = AppCompatResources.getDrawable(context, this)
        }

        // 事件
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
        if (hideCancel) {
            cancelButton.visibility = View.GONE
        }
        // Back presses and outside touches are ignored, so only the buttons or a finished download
        // close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Returns true only when a download was started, which tells callers to disable the buttons;
     * it returns false after handing an existing cached file to the installer. Callers check
     * downloadUrl before calling, which the !! below relies on.
     */
    private fun startDownload(): Boolean {
        val cachePath =
            (context.externalCacheDir?.path ?: context.cacheDir.path) + "/" + apkName + ".apk"
        if (!File(cachePath).exists()) {
            MainScope().launch(Dispatchers.IO) {
                val body = try {
                    val api = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
                    api.downloadApk(downloadUrl!!)
                } catch (e: Exception) {
                    // Resetting these sends the next confirm through handleConfirmAction, which
                    // opens the market page instead of retrying the download.
                    forceUpdate = false
                    downloadUrl = null
                    withContext(Dispatchers.Main) {
                        cancelButton.isEnabled = true
                        confirmButton.isEnabled = true
                    }
                    return@launch
                }
                // The completion callback only dismisses the dialog; installation happens only
                // through the existing-file branch below.
                StorageUtil.downloadFile(context, body, cachePath) {
                    dismiss()
                }
            }
            return true
        }
        ApkInstaller.install(context, cachePath)
        return false
    }

    private fun handleConfirmAction() {
        // If the permission request returns true, the method stops here and waits for the user; if
        // it returns false, the update continues.
        if (!StorageUtil.hasStoragePermission(context)) {
            val flag = StorageUtil.requestStoragePermission(context)
            if (flag) {
                return
            }
        }
        if (!downloadUrl.isNullOrEmpty()) {
            val result = startDownload()
            if (result) {
                cancelButton.isEnabled = false
                confirmButton.isEnabled = false
            }
        } else {
            // With no download URL, this opens a market web page for this app's package name;
            // NEW_TASK is needed because the context may not start activities within its own task.
            val marketUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=${context.packageName}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.updateCancel -> dismiss()
            R.id.updateConfirm -> {
                // A forced update with a URL skips the storage-permission check and downloads
                // directly.
                if (forceUpdate && !downloadUrl.isNullOrEmpty()) {
                    val result = startDownload()
                    if (result) {
                        cancelButton.isEnabled = false
                        confirmButton.isEnabled = false
                    }
                } else handleConfirmAction()
            }
        }
        // Every click is reported to the analytics helper after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
