/*
 * Handles the keyboard's Search action on the search field. An empty query shows a toast and
 * consumes the event. Otherwise the keyboard is hidden and the text is sent to
 * SearchResultActivity as the intent_search_file_name extra.
 */
package com.fenvivik.clouddisktye.module.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.welsalia.base.util.IntentStarter
import messaging.ToastUtils

// Triggers the search when the user taps the keyboard's Search action button
class SearchEditorActionListener(val activity: SearchFileActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var isConsumed = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // TextUtils.isEmpty treats only zero-length text as empty, so a query of only spaces
            // still starts a search.
            if (TextUtils.isEmpty(activity.getBinding().etSearch.text.toString())) {
                ToastUtils.show(activity, "请输入搜索内容")
                isConsumed = true
            } else {
                activity.hideKeyboard()
                // Navigate to search results page
                val searchKeyword = activity.getBinding().etSearch.text.toString()
                val intentStarter = IntentStarter(activity)
                intentStarter.putExtra("intent_search_file_name", searchKeyword)
                intentStarter.startActivity(SearchResultActivity::class.java, null)
            }
        }
        // Returns true only for an empty query. A started search and any other action id return
        // false, so the editor's default handling still runs for them.
        return isConsumed
    }
}
