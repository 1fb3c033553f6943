package com.fenvivik.clouddisktye.module.download

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenvivik.clouddisktye.data.bean.LocalDownloadFileBean
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel

class MyDownloadViewModel(app : Application) : MYBaseViewModel(app){
    /**
     * The activity observes this; true makes it copy downloadedFiles into its list.
     */
    val loadFinished = MutableLiveData<Boolean>()
    val downloadedFiles = arrayListOf<LocalDownloadFileBean>()

    /** Shows the loading layout and lists the downloaded files off the main thread. */
    fun startLoading() {
        showLoading()
        execute { LoadLocalDownloadFiles(this@MyDownloadViewModel).load() }
    }

    fun finishLoading() {
        hideLoading()
    }
}
