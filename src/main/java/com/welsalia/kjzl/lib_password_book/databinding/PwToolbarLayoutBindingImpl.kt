/*
 * Binds a toolbar layout to three variables: left click, right click and a ToolbarBean, with dirty
 * bits 0x4, 0x1 and 0x2. Each setter sets its bit, notifies the variable id and requests a rebind.
 * executeBindings clears the bits and applies only the matching parts: the back image's click, the
 * title text, the right text's visibility, text, background and color, and the right text's click.
 * No observable fields are registered, so changes come only from these setters, such as the calls
 * made by the search binding.
 */
package com.welsalia.kjzl.lib_password_book.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import toolbar.ToolbarBean
import bindingadapter.ViewClickBinder

class PwToolbarLayoutBindingImpl : PwToolbarLayoutBinding {
    /**
     * Bit 0x2 re-applies every bean-driven view; 24 matches the id in setVariable.
     */
    override fun setToolbarBean(
        @Nullable ToolbarBean: ToolbarBean?
    ) {
        mToolbarBean = ToolbarBean
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    override fun setRightOnClick(@Nullable right: View.OnClickListener?) {
        mRightOnClick = right
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setLeftOnClick(@Nullable left: View.OnClickListener?) {
        mLeftOnClick = left
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Ids 21, 24 and 9 go to their setters; any other id returns false.
     */
    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        if (21 == variableId) {
            setRightOnClick(variable as View.OnClickListener?)
        } else if (24 == variableId) {
            setToolbarBean(variable as ToolbarBean?)
        } else {
            if (9 != variableId) {
                return false
            }
            setLeftOnClick(variable as View.OnClickListener?)
        }
        return true
    }

    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts?

        @Nullable
        private val sViewsWithIds: SparseIntArray?

        init {
            // Nothing is included and no view is id-only, so all four views are tagged views
            // passed straight from mapBindings.
            sIncludes = null
            sViewsWithIds = null
        }
    }

    /**
     * invalidateAll in the constructor replaces this with 0x8 before the first binding.
     */
    private var mDirtyFlags: Long = -1

    @NonNull
    private val mboundView2: TextView

    @NonNull
    private val mboundView3: TextView

    constructor(
        @Nullable bindingComponent: DataBindingComponent?,
        @NonNull root: View
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            4,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * Zero observed fields; slot 1 is imageBack, 0 is the root toolbarLayout, 2 is the title text
     * and 3 is the right text.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 0,
        bindings[1] as ImageView?,
        bindings[0] as RelativeLayout?
    ) {
        this.imageBack.setTag(null)
        this.mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        this.mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        this.toolbarLayout.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * With no included bindings, only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    /**
     * Nothing is registered for observation, so no field change is ever handled here.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // Flags: 0x1 right click, 0x2 toolbar bean, 0x4 left click, 0x8 all
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var javaLangStringToolbarBeanRightBackground: String? = null
        var toolbarBeanRightText: String? = null
        var toolbarBeanRightTextColor = 0
        var toolbarBeanTitle: String? = null
        val toolbarBeanRightOnClick = this.mRightOnClick
        val mToolbarBean = this.mToolbarBean
        val mLeftOnClick = this.mLeftOnClick
        // Each mask includes 0x8, so a full invalidation runs every section; for example,
        // setToolbarBean gives 0x2, and 0x2 & 0xa is nonzero while 0x9 and 0xc give zero.
        val liveDatamRightOnClickAndroi = (dirtyFlags and 0x9L) != 0L
        val toolbarBeanDirty = (dirtyFlags and 0xaL) != 0L
        // A null bean skips both this read and the apply block below, so the views keep whatever
        // they showed before.
        if (toolbarBeanDirty && mToolbarBean != null) {
            // read toolbarBean.rightBackground
            javaLangStringToolbarBeanRightBackground = mToolbarBean.rightBackground
            // read toolbarBean.rightText
            toolbarBeanRightText = mToolbarBean.rightText
            // read toolbarBean.rightTextColor
            toolbarBeanRightTextColor = mToolbarBean.rightTextColor
            // read toolbarBean.title
            toolbarBeanTitle = mToolbarBean.title
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            ViewClickBinder.setOnClickListener(imageBack, mLeftOnClick)
        }
        if (toolbarBeanDirty && mToolbarBean != null) {
            // A null or empty title leaves the previous title text in place instead of clearing
            // it.
            if (!toolbarBeanTitle.isNullOrEmpty()) {
                mboundView2.text = toolbarBeanTitle
            }
            // A null or empty right text hides the view entirely; otherwise it is shown with that
            // text.
            if (toolbarBeanRightText.isNullOrEmpty()) {
                mboundView3.visibility = View.GONE
            } else {
                mboundView3.visibility = View.VISIBLE
                mboundView3.text = toolbarBeanRightText
            }
            // rightBackground is a drawable name looked up at runtime in the app's package; an
            // unknown name resolves to 0, which removes the background.
            mboundView3.setBackgroundResource(
                mboundView3.context.resources.getIdentifier(
                    javaLangStringToolbarBeanRightBackground,
                    "drawable",
                    mboundView3.context.packageName
                )
            )
            // Because it goes through getColor, rightTextColor must be a color resource id, not an
            // ARGB value.
            mboundView3.setTextColor(
                mboundView3.context.getColor(
                    toolbarBeanRightTextColor
                )
            )
        }
        // Runs on 0x1 or 0x8, so a null listener clears the right text's click handler.
        if (liveDatamRightOnClickAndroi) {
            ViewClickBinder.setOnClickListener(mboundView3, toolbarBeanRightOnClick)
        }
    }

}
