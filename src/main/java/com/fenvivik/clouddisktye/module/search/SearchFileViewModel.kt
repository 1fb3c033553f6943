/*
 * Holds the search-history state for the search screen. fetchHistory loads the list through MyApi
 * inside execute, stores it in histories and then sets fileListLoaded, after which the activity
 * reads histories.
 */
package com.fenvivik.clouddisktye.module.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel

class SearchFileViewModel(app: Application, val api: MyApi) :
    MYBaseViewModel(app) {

    val histories = ArrayList<String>()
    val fileListLoaded = MutableLiveData<Boolean>()
    val historyCleared = MutableLiveData<Boolean>()

    /**
     * 获取用户的搜索记录
     */
    fun fetchHistory(userId: String) {
        val task = execute { api.getSearchHistory(userId) }
        task.onSuccess {
            // Clearing before addAll makes each repeated fetch replace the list instead of
            // appending to it.
            histories.clear()
            histories.addAll(it)
            fileListLoaded.value = true
        }
        task.onError { }
    }

}
