/*
 * Base for dialog fragments that inflate a data-binding layout through BindingUtil, then call the
 * subclass's initView once mViewBinding is set. Its dialog cannot be closed by a touch outside or
 * by the back key. It also serves as a main-thread coroutine scope that is cancelled when the
 * fragment detaches.
 */
package com.welsalia.kjzl.apis.module.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.welsalia.base.util.BindingUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment(),
    CoroutineScope {

    lateinit var mViewBinding: VB

    private val scope = MainScope()

    abstract fun initView()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        @Suppress("UNCHECKED_CAST")
        mViewBinding = BindingUtil.inflateBinding(this, inflater, container) as VB
        // Runs after mViewBinding is assigned, so subclasses can use the binding inside initView.
        initView()
        return mViewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            requireContext(), theme
        )

        dialog.window!!.setBackgroundDrawable(null)
        dialog.window!!.decorView.background = null
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so only code can close the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onDetach() {
        super.onDetach()
        cancel()
    }
}
