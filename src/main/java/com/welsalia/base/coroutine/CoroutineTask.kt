package com.welsalia.base.coroutine

import com.welsalia.base.arch.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A request started by [BaseViewModel.execute]: the block runs off the main thread, then the
 * success or the error callback runs on the main thread, and the view model's loading state is
 * cleared either way.
 */
class CoroutineTask<T>(private val viewModel: BaseViewModel, block: suspend CoroutineScope.() -> T) {

    private var success: ((T) -> Unit)? = null
    private var error: ((Throwable) -> Unit)? = null

    // Started on the main loop's next turn (not immediately), so that a block that finishes at once
    // still finds the callbacks the caller adds after execute {}.
    val job: Job = viewModel.scope.launch(Dispatchers.Main) {
        try {
            val result = withContext(Dispatchers.IO) { block() }
            success?.invoke(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error?.invoke(e)
        } finally {
            viewModel.hideLoading()
        }
    }

    /** Runs with the block's result. */
    fun onSuccess(block: (T) -> Unit): CoroutineTask<T> {
        success = block
        return this
    }

    /** Runs with what the block threw. */
    fun onError(block: (Throwable) -> Unit): CoroutineTask<T> {
        error = block
        return this
    }
}
