/*
 * Binds one password entry row. It shows the category, account and password text, and wires the
 * copy, delete and show/hide buttons to one shared click listener. setViewModel and setOnClickItem
 * set dirty bits 0x2 and 0x4. The entry's swich ObservableBoolean is registered at local field 0,
 * so toggling it sets 0x1 through onFieldChange; 0x8 is a full refresh. executeBindings reads the
 * entry once, then uses swich to choose the eye icon and whether the password text is masked.
 */
package com.welsalia.kjzl.lib_password_book.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import bindingadapter.ViewClickBinder
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean

/**
 * The 1 passed is the single observable slot, used for swich.
 */
class PwItemLayoutBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : PwItemLayoutBinding(
    component,
    root,
    1,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[7] as TextView,
    bindings[4] as ImageView,
    bindings[0] as LinearLayout,
    bindings[8] as RelativeLayout,
    bindings[9] as TextView,
    bindings[3] as TextView
) {
    /**
     * Starts with every bit set until init's invalidateAll narrows it to 0x8.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Tagged TextViews at slots 1 and 2, filled with the entry's category and account.
     */
    private val mboundView1: TextView
    private val mboundView2: TextView

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds)
    )

    init {
        mboundView1 = bindings[1] as TextView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as TextView
        mboundView2.setTag(null)
        this.pwCopyAccount.setTag(null)
        this.pwCopyPassword.setTag(null)
        this.pwDelete.setTag(null)
        this.pwImageIshow.setTag(null)
        this.pwItemLayout.setTag(null)
        this.tvPw.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pw_name_layout, 8)
            sViewsWithIds.put(R.id.tv_password, 9)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is swich; nothing else is observed.
            0 -> return onChangeViewModelSwich(observable as ObservableBoolean?, fieldId)
            else -> return false
        }
    }

    private fun onChangeViewModelSwich(observable: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Bit 0x1 reruns only the icon and masking step (0xb), not the texts or the
                    // listeners.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (26 == variableId) {
            setViewModel(variable as PwItemBean?)
        } else if (16 == variableId) {
            setOnClickItem(variable as View.OnClickListener?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: PwItemBean?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    override fun setOnClickItem(OnClickItem: View.OnClickListener?) {
        mOnClickItem = OnClickItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val ViewModel: PwItemBean? = mViewModel
        val OnClickItem: View.OnClickListener? = mOnClickItem
        var ViewModelMInfoShowPassword: Boolean = false
        var ViewModelNameData: String? = null
        var ViewModelItemAccount: String? = null
        var ViewModelItemPassword: String? = null

        // 0xb covers swich (0x1), a new entry (0x2) and a full refresh (0x8). The password is read
        // here rather than in the 0xa branch because the masking step needs it even when only
        // swich changed.
        if ((dirtyFlags and 0xbL) != 0L) {
            val ViewModelSwich: ObservableBoolean? = ViewModel?.swich
            ViewModelItemPassword = ViewModel?.itemPassword
            // Registering a null swich (no entry) drops the previous observer, so toggling an old
            // entry no longer marks this row dirty.
            updateRegistration(0, ViewModelSwich)
            if (ViewModelSwich != null) {
                ViewModelMInfoShowPassword = ViewModelSwich.get()
            }
            // Account and category change only with a new entry or a full refresh. For example,
            // flags of 0x1 alone skip them.
            if ((dirtyFlags and 0xaL) != 0L && ViewModel != null) {
                ViewModelItemAccount = ViewModel.itemAccount
                ViewModelNameData = ViewModel.itemCategory
            }
        }

        // The password text set here is always replaced by the masking step below, because every
        // flag that enters this branch also enters the 0xb one.
        if ((dirtyFlags and 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, ViewModelNameData)
            TextViewBindingAdapter.setText(this.mboundView2, ViewModelItemAccount)
            TextViewBindingAdapter.setText(this.tvPw, ViewModelItemPassword)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            // OnClickItem receives clicks from all four views and gets the clicked view as its
            // argument.
            ViewClickBinder.setOnClickListener(this.pwCopyAccount, OnClickItem)
            ViewClickBinder.setOnClickListener(this.pwCopyPassword, OnClickItem)
            ViewClickBinder.setOnClickListener(this.pwDelete, OnClickItem)
            ViewClickBinder.setOnClickListener(this.pwImageIshow, OnClickItem)
        }
        // Example: swich false or absent gives pw_noshow_item and "******". True gives
        // pw_show_item and the stored password, or empty text when the password is null.
        if ((dirtyFlags and 0xbL) != 0L) {
            // eye icon is looked up by drawable name
            val ViewModelShowPassword: String =
                if (ViewModelMInfoShowPassword) "pw_show_item" else "pw_noshow_item"
            // getIdentifier resolves the drawable by name at run time in the app's package and
            // returns 0 when no drawable has that name.
            this.pwImageIshow.setImageResource(
                this.pwImageIshow.context.resources.getIdentifier(
                    ViewModelShowPassword, "drawable", this.pwImageIshow.context.packageName
                )
            )
            // the password stays masked unless it is shown
            if (!ViewModelMInfoShowPassword) {
                this.tvPw.setText("******")
            } else {
                this.tvPw.setText(ViewModelItemPassword)
            }
        }
    }
}
