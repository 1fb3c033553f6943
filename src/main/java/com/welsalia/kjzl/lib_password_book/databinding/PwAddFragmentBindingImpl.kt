/*
 * Binds the add-password screen's layout to a PwAddFragment page and its PwAddFragmentViewModel,
 * and drives an included toolbar binding. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * refreshes only the views whose inputs changed. The name, account and password EditTexts are
 * two-way: LiveData values are written into the fields, and the inverse listeners push typed text
 * back into the same LiveData. The page supplies the toolbar click listeners and the target that
 * RandomPwClickListener uses when mboundView3 is tapped.
 */
package com.welsalia.kjzl.lib_password_book.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import bindingadapter.ViewClickBinder
import com.welsalia.base.arch.DismissClickListener
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.common.PwDeleteDialogHelper
import com.welsalia.kjzl.lib_password_book.common.RandomDialogAction
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragment
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragmentViewModel
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import toolbar.ToolbarBean

/**
 * Slots 6 to 12 of mapBindings are the id-mapped views listed in sViewsWithIds, handed to the
 * superclass fields; the 3 is the count of observed local fields, ids 0, 1 and 2.
 */
open class PwAddFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, mapBindings: Array<Any?>
) : PwAddFragmentBinding(
    bindingComponent, root, 3, mapBindings[10] as RelativeLayout?,
    mapBindings[6] as RelativeLayout?,
    mapBindings[8] as RelativeLayout?,
    mapBindings[7] as Spinner?,
    mapBindings[11] as TextView?,
    mapBindings[9] as TextView?,
    mapBindings[12] as TextView?
) {
    /**
     * Scans the inflated tree into 13 slots: 0 to 4 are the root and field views set up in init, 5
     * is the included toolbar binding, and 6 to 12 come from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            13,
            sIncludes,
            sViewsWithIds
        )
    )

    // Dirty bits: 0x1 mAccount, 0x2 mName, 0x4 mPassWord, 0x10 page, 0x20 view model, 0x40 initial bind
    private var mDirtyFlags: Long = -1
    /**
     * Created on the first page bind and reused afterwards; later page binds only swap its value,
     * so the listener attached to mboundView3 stays the same object.
     */
    private var randomPwClickListener: RandomPwClickListener? = null

    // Two-way binding: name field -> viewModel.mName
    private val mboundView1androidTextAttrChanged = InverseBindingListener {
        // Fires on each text change once setTextWatcher has attached it; if the view model or its
        // LiveData is still null, the typed text is not stored anywhere.
        val textString = TextViewBindingAdapter.getTextString(mboundView1)
        val viewModel = mViewModel
        if (viewModel != null) {
            val viewModelMName = viewModel.mName
            if (viewModelMName != null) {
                // Setting the LiveData comes back through onFieldChange, so executeBindings writes
                // the same text into the field again; TextViewBindingAdapter.setText skips text
                // that already matches, so the cursor is not reset.
                viewModelMName.value = textString
            }
        }
    }

    // Two-way binding: account field -> viewModel.mAccount
    private val mboundView2androidTextAttrChanged = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(mboundView2)
        val viewModel = mViewModel
        if (viewModel != null) {
            val viewModelMAccount = viewModel.mAccount
            if (viewModelMAccount != null) {
                viewModelMAccount.value = textString
            }
        }
    }

    // Two-way binding: password field -> viewModel.mPassWord
    private val mboundView4androidTextAttrChanged = InverseBindingListener {
        val textString = TextViewBindingAdapter.getTextString(mboundView4)
        val viewModel = mViewModel
        if (viewModel != null) {
            val viewModelMPassWord = viewModel.mPassWord
            if (viewModelMPassWord != null) {
                viewModelMPassWord.value = textString
            }
        }
    }

    /**
     * init registers this with setContainedBinding, and setLifecycleOwner, invalidateAll,
     * hasPendingBindings and executeBindings all forward to it.
     */
    @Nullable
    private val mboundView0: PwToolbarLayoutBinding?

    @NonNull
    private val mboundView01: LinearLayout

    @NonNull
    private val mboundView1: EditText

    @NonNull
    private val mboundView2: EditText

    @NonNull
    private val mboundView3: TextView

    @NonNull
    private val mboundView4: EditText

    /**
     * The tags on the bound views are cleared once mapBindings has found them; invalidateAll then
     * leaves only the initial-bind bit, so the first pass fills every view.
     */
    init {
        mboundView0 = mapBindings[5] as PwToolbarLayoutBinding?
        setContainedBinding(mboundView0)
        mboundView01 = mapBindings[0] as LinearLayout
        mboundView01.setTag(null)
        mboundView1 = mapBindings[1] as EditText
        mboundView1.setTag(null)
        mboundView2 = mapBindings[2] as EditText
        mboundView2.setTag(null)
        mboundView3 = mapBindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = mapBindings[4] as EditText
        mboundView4.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The bits are taken and zeroed under the lock, so changes that arrive while views are being
     * updated set fresh bits for the next pass. Every mask below contains 0x40, so the first pass
     * after invalidateAll runs every branch.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var mViewModelMAccountGetValue: String? = null
        val page: PwAddFragment? = mPage
        var mPageActionListener: DismissClickListener? = null
        var mPageListener: View.OnClickListener? = null
        var mViewModelMPassWordGetValue: String? = null
        var mPagePwAddListener: RandomPwClickListener? = null
        var mViewModelMNameGetValue: String? = null
        val viewModel: PwAddFragmentViewModel? = mViewModel
        var viewModelMAccount: MutableLiveData<String>? = null
        var viewModelMPassWord: MutableLiveData<String>? = null
        var viewModelHeaderInfo: ToolbarBean? = null
        var viewModelMName: MutableLiveData<String>? = null
        // Mask 0x50 means a new page or the initial bind. With a null page the three listeners
        // stay null and are still applied below, which removes the toolbar and mboundView3 click
        // handlers.
        if (dirtyFlags and 0x50L != 0L && page != null) {
            // read mPage.actionListener
            mPageActionListener = page.actionListener
            // read mPage.listener
            mPageListener = page.listener
            val listener = randomPwClickListener ?: RandomPwClickListener().also { randomPwClickListener = it }
            listener.value = page
            mPagePwAddListener = listener
        }
        // Example: typing into the account field sets only 0x1; 0x1 & 0x61 is nonzero, while 0x1 &
        // 0x62 and 0x1 & 0x64 are zero, so only mAccount is reread and only mboundView2 is
        // rewritten.
        if (dirtyFlags and 0x67L != 0L) {
            if (dirtyFlags and 0x61L != 0L) {
                // read mViewModel.mAccount
                viewModelMAccount =
                    if (viewModel != null) viewModel.mAccount else null
                // Moves the observer for local field 0 to the current view model's mAccount, so a
                // replaced view model stops driving this field; LiveData is only observed once a
                // lifecycle owner is set.
                updateLiveDataRegistration(0, viewModelMAccount)
                if (viewModelMAccount != null) {
                    // read mViewModel.mAccount.getValue()
                    mViewModelMAccountGetValue = viewModelMAccount.value
                }
            }
            if (dirtyFlags and 0x62L != 0L) {
                // read mViewModel.mName
                viewModelMName =
                    if (viewModel != null) viewModel.mName else null
                // Local field 1 is the name LiveData, whose changes onFieldChange turns into bit
                // 0x2; password below uses field 2 and bit 0x4.
                updateLiveDataRegistration(1, viewModelMName)
                if (viewModelMName != null) {
                    // read mViewModel.mName.getValue()
                    mViewModelMNameGetValue = viewModelMName.value
                }
            }
            if (dirtyFlags and 0x64L != 0L) {
                // read mViewModel.mPassWord
                viewModelMPassWord =
                    if (viewModel != null) viewModel.mPassWord else null
                updateLiveDataRegistration(2, viewModelMPassWord)
                if (viewModelMPassWord != null) {
                    // read mViewModel.mPassWord.getValue()
                    mViewModelMPassWordGetValue = viewModelMPassWord.value
                }
            }
            // headerInfo is not observed, so it is reread only when the view model is replaced or
            // on the initial bind.
            if (dirtyFlags and 0x60L != 0L) {
                // read mViewModel.headerInfo
                viewModelHeaderInfo = if (viewModel != null) viewModel.headerInfo else null
            }
        }
        if (dirtyFlags and 0x50L != 0L) {
            mboundView0!!.setLeftOnClick(mPageActionListener)
            mboundView0.setRightOnClick(mPageListener)
            ViewClickBinder.setOnClickListener(mboundView3, mPagePwAddListener)
        }
        if (dirtyFlags and 0x60L != 0L) {
            mboundView0!!.setToolbarBean(viewModelHeaderInfo)
        }
        if (dirtyFlags and 0x62L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, mViewModelMNameGetValue)
        }
        // The inverse listeners are attached only on the initial bind. They read mViewModel when
        // they fire, so swapping the view model needs no reattachment.
        if (dirtyFlags and 0x40L != 0L) {
            TextViewBindingAdapter.setTextWatcher(mboundView1, null, null, null, mboundView1androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, mboundView2androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(mboundView4, null, null, null, mboundView4androidTextAttrChanged)
        }
        if (dirtyFlags and 0x61L != 0L) {
            TextViewBindingAdapter.setText(mboundView2, mViewModelMAccountGetValue)
        }
        if (dirtyFlags and 0x64L != 0L) {
            TextViewBindingAdapter.setText(mboundView4, mViewModelMPassWordGetValue)
        }
        // Runs the toolbar binding's pending updates now, after the toolbar bean and listeners
        // have been handed to it above.
        executeBindingsOn(mboundView0)
    }

    /**
     * Replaces the dirty bits with the initial-bind bit alone; because every mask includes 0x40,
     * this still forces a full refresh.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        mboundView0!!.invalidateAll()
        requestRebind()
    }

    /**
     * Pending work in either this binding or the included toolbar binding counts.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mboundView0!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Ids 0, 1 and 2 are those passed to updateLiveDataRegistration for account, name and
     * password; any other id returns false and schedules nothing.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelMAccount(`object` as MutableLiveData<String>?, fieldId)
            1 -> return onChangeViewModelMName(`object` as MutableLiveData<String>?, fieldId)
            2 -> return onChangeViewModelMPassWord(`object` as MutableLiveData<String>?, fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0, a whole-value change, sets the account bit and returns true so a rebind is
     * requested; name and password below follow the same rule.
     */
    private fun onChangeViewModelMAccount(`object`: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMName(`object`: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelMPassWord(`object`: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mboundView0!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Routes a variable id to its typed setter; an unknown id returns false so the caller knows
     * the variable is not part of this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (24 == variableId) {
            setToolbarBean(variable as ToolbarBean?)
        } else if (19 == variableId) {
            setPage(variable as PwAddFragment?)
        } else if (26 == variableId) {
            setViewModel(variable as PwAddFragmentViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets 0x10 so the next pass rereads the toolbar listeners and retargets
     * RandomPwClickListener.
     */
    override fun setPage(page: PwAddFragment?) {
        mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setToolbarBean(toolbarBean: ToolbarBean?) {
        mToolbarBean = toolbarBean
    }

    /**
     * Sets 0x20, which every view-model mask includes, so all three fields and headerInfo are
     * reread and the LiveData registrations move to the new instance.
     */
    override fun setViewModel(viewModel: PwAddFragmentViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    // Opens the random password dialog for the bound page
    class RandomPwClickListener : View.OnClickListener {
        /**
         * Set by executeBindings on each non-null page bind; onClick asserts it non-null, so the
         * page must be bound before mboundView3 can be tapped.
         */
        @JvmField
        var value: PwAddFragment? = null

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            val page = value!!
            // The page becomes the helper's itemListener, and the helper reaches the dialog
            // through RandomDialogAction.
            val dialogHelper = PwDeleteDialogHelper()
            dialogHelper.itemListener = page
            val activity: FragmentActivity? = page.activity
            // With no attached activity no dialog is built, but the click is still passed to the
            // tracking helper.
            if (activity != null) {
                val dialog = CommonBindDialog<PwDialogRadomLayoutBinding>()
                dialog.u = R.layout.pw_dialog_radom_layout
                dialog.t = RandomDialogAction(dialogHelper)
                dialog.z(true)
                dialog.x(false)
                dialog.E(17)
                dialog.I(activity)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    companion object {
        /**
         * The 13 slots match the mapBindings count; the rule says the root, slot 0, includes
         * pw_toolbar_layout, whose binding goes into slot 5.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = ViewDataBinding.IncludedLayouts(13)
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes!!.setIncludes(
                0,
                arrayOf("pw_toolbar_layout"),
                intArrayOf(5),
                intArrayOf(R.layout.pw_toolbar_layout)
            )
            // Each view id maps to the mapBindings slot that the private constructor casts into a
            // superclass field.
            val viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.pw_category_layout, 6)
            viewsWithIds.put(R.id.pw_spinner, 7)
            viewsWithIds.put(R.id.pw_name_layout, 8)
            viewsWithIds.put(R.id.tv_name, 9)
            viewsWithIds.put(R.id.pw_account_layout, 10)
            viewsWithIds.put(R.id.tv_account, 11)
            viewsWithIds.put(R.id.tv_password, 12)
            sViewsWithIds = viewsWithIds
        }
    }
}
