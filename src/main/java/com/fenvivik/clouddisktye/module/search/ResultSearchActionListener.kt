package com.fenvivik.clouddisktye.module.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The results page's search field: the keyboard's search action searches again, as the search
 * button does.
 */
class ResultSearchActionListener(private val activity: SearchResultActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearch(v)
            return true
        }
        return false
    }
}
