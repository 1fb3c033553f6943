/*
 * Shows the user's cloud storage usage as text and a progress bar on the mine screen. onResume
 * asks the view model's api for free space when a user is stored and passes the result to
 * AccountSpaceSuccessHandler and AccountSpaceErrorHandler; with no user it shows default values.
 * onViewReady binds the page and view model to the layout and observes refreshTrigger. When the
 * trigger turns true, the observer redraws from accountSpaceLiveData, so the storage values must
 * be stored before the trigger is set.
 */
package com.fenvivik.clouddisktye.module.mine

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.util.AccountUtil
import com.fenvivik.clouddisktye.databinding.FragmentMineBinding
import com.fenvivik.clouddisktye.util.trimDecimalZeros
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.StatusBarUtils

class MineFragment : AhzyMineFragment() {
    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getViewModel
     * override below, which returns the same instance.
     */
    @get:JvmName("getMineViewModel")
    val viewModel by viewModel<MineViewModel>()

    override fun getViewModel(): MineViewModel = viewModel

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        (binding as FragmentMineBinding).lifecycleOwner = this
        (binding as FragmentMineBinding).page = this
        
        // 设置 MVVM 数据绑定
        (binding as FragmentMineBinding).viewModel = viewModel
        
        StatusBarUtils.makeTransparent(requireActivity())
        StatusBarUtils.layoutBehind(requireActivity())

        // FLAG_SECURE is set only when a user is signed in, and nothing here clears it.
        if (AccountUtil.isLoggedIn()) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        
        // 监听刷新触发器
        viewModel.refreshTrigger.observe(this) { shouldRefresh: Boolean ->
            if (shouldRefresh) {
                // Nothing is redrawn while no account data is stored. The default text below
                // applies only when a response exists but one of its two storage fields is null.
                var accountInfo = viewModel.accountSpaceLiveData.value
                if (accountInfo != null) {
                    if (accountInfo.totalStorageUsedMb != null && accountInfo.storageLimitGb != null) {
                        val usedStorage = accountInfo.totalStorageUsedMb
                        // The bar is used divided by limit times 100, truncated and capped at 100.
                        // For example, 50 over 200 gives 25, and 250 over 200 gives 100. A zero
                        // limit gives Infinity, which also ends as 100.
                        val totalStorage = accountInfo.storageLimitGb
                        (binding as FragmentMineBinding).tvSize.text = "${usedStorage?.trimDecimalZeros()}MB/${totalStorage?.trimDecimalZeros()}MB"

                        // 更新进度条
                        val progress = ((usedStorage?.toDouble() ?: 0.0) / (totalStorage?.toDouble() ?: 0.0) * 100).toInt().let { if (it > 100) 100 else it }
                        (binding as FragmentMineBinding).progressBar.progress = progress
                    } else {
                        // 没有数据时显示默认值
                        (binding as FragmentMineBinding).tvSize.text = "0MB/200MB"
                        (binding as FragmentMineBinding).progressBar.progress = 0
                    }
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // The request runs only while a user is stored. Its id is turned into a string for
        // getAccountFreeSpace.
        if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
            val task = viewModel.execute {
                viewModel.api.getAccountFreeSpace((AhzyGlobalLiveData.oAhzyUserLiveData.value as User?)?.id.toString())
            }
            task.onSuccess(AccountSpaceSuccessHandler(viewModel))
            task.onError(AccountSpaceErrorHandler())
        } else {
            // 设置默认值
            (binding as FragmentMineBinding).tvSize.text = "0MB/200MB"
            (binding as FragmentMineBinding).progressBar.progress = 0
        }
    }

    /**
     * Returns a new, empty TextView built on the fragment's context on every call.
     */
    override fun O(): TextView {
        return TextView(requireContext())
    }

    // 在伴生对象中定义 LiveData
    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Living in the companion object, this single instance is shared by all MineFragment
         * instances for the whole process and starts at false.
         */
        val refreshLiveData = MutableLiveData(false)
    }
}
