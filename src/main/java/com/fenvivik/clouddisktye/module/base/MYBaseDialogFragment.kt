package com.fenvivik.clouddisktye.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.welsalia.base.util.BindingUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

abstract class MYBaseDialogFragment<VB : ViewDataBinding> : DialogFragment(), CoroutineScope {

    // To control coroutine lifecycle. launch(),async(),withContext()...etc.
    protected val mainScope: CoroutineScope = MainScope()

    /**
     * Final and backed by mainScope, so launches from subclasses stop when onDetach cancels them.
     */
    final override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    lateinit var mViewBinding: VB

    // Inflate the [ViewBinding].
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // VB is erased, so a wrong binding type fails only where a subclass uses it as VB.
        @Suppress("UNCHECKED_CAST")
        mViewBinding =
            (BindingUtil.inflateBinding(this, inflater, container) as VB)
        // initView runs after mViewBinding is set, before the root is returned to the fragment.
        initView()
        return mViewBinding.root
    }

    // Initialize the view after view binding inflation.
    abstract fun initView()

    /**
     * The key listener consumes every key, including back, and outside touches are ignored, so
     * only code can dismiss the dialog.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        // The `!!` throws if the dialog has no window.
        dialog.window!!.setBackgroundDrawable(null)
        dialog.window!!.decorView.background = null
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, _, _ -> true }
        return dialog
    }

    // Cancel all coroutines.
    final override fun onDetach() {
        super.onDetach()
        // Cancels the coroutines of mainScope; the scope itself stays usable for a later showing.
        mainScope.coroutineContext.cancelChildren()
    }
}
