package com.welsalia.base.arch

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.coroutine.CoroutineTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The base of the app's view models: requests through [execute], and a loading state that the
 * page shows as its loading layout.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /** The application context. */
    val context: Context
        get() = getApplication()

    /** The scope of the view model's requests; cancelled when the view model is cleared. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** True while the page should show its loading layout. */
    val loadingVisible = MutableLiveData(false)

    fun showLoading() {
        loadingVisible.postValue(true)
    }

    fun hideLoading() {
        loadingVisible.postValue(false)
    }

    override fun onCleared() {
        scope.cancel()
    }

    /** Runs the block off the main thread; add callbacks with onSuccess/onError. */
    fun <T> execute(block: suspend CoroutineScope.() -> T): CoroutineTask<T> = CoroutineTask(this, block)
}
