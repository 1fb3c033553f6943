/*
 * Small helpers for the password book: copying text to the clipboard with a toast, listing the
 * category colour resources, and hiding the soft keyboard. JvmName exposes them to Java as static
 * methods of PwCommonUtils.
 */
@file:JvmName("PwCommonUtils")

package com.welsalia.kjzl.lib_password_book.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.welsalia.kjzl.lib_password_book.R
import messaging.ToastUtils

fun copyToClipboard(context: Context?, copyStr: String) {
    if (context != null) {
        // The toast is shown before the copy, so it also appears when no ClipboardManager is
        // returned.
        ToastUtils.show(context, "复制成功")
    }
    val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    val clipData = ClipData.newPlainText("Label", copyStr)
    clipboardManager.setPrimaryClip(clipData)
}

/**
 * AddCategoryClickListener picks one of these six ids at random for each new category.
 */
fun getColorResIds() = listOf(
    R.color.other,
    R.color.email,
    R.color.play,
    R.color.banck,
    R.color.html,
    R.color.app,
)

fun hideKeyboard(activity: FragmentActivity?) {
    val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    // currentFocus is null when no view has focus; the token passed is then null.
    inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
}
