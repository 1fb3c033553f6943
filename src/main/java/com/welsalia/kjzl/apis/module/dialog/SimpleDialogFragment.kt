/*
 * Fixed delete-confirmation dialog built on the base class's binding. It shows a constant title
 * and message, passes cancel clicks to ActionClickListener, and on confirm runs the optional
 * onConfirm callback before dismissing.
 */
package com.welsalia.kjzl.apis.module.dialog

import android.view.View
import com.welsalia.kjzl.apis.databinding.FragmentSimopleDialogBinding
import com.welsalia.common.module.mine.httplog.ActionClickListener

class SimpleDialogFragment(
    val onConfirm: (() -> Unit)? = null,
) :
    BaseDialogFragment<FragmentSimopleDialogBinding>() {

    companion object {
        const val DEFAULT_CODE = 0

    }

    val title: String = "删除确认"
    val message: String? = "是否确定删除该音频记录？"
    val onCancel: (() -> Unit)? = null

    override fun initView() {
        mViewBinding.title.text = title
        if (message != null) {
            mViewBinding.msg.text = message
        }else{
            mViewBinding.msg.visibility = View.GONE
        }

        mViewBinding.tvCancel.setOnClickListener(ActionClickListener(this, 1))
        // onConfirm runs before dismiss, so it executes while the fragment is still attached.
        mViewBinding.tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }

    }


}
