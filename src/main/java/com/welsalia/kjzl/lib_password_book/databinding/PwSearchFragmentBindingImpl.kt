/*
 * Binds the search screen's layout to its fragment and view model, and drives an included toolbar
 * binding. Each setter sets a dirty bit and requests a rebind. executeBindings then takes a
 * snapshot of the bits, clears them, and re-applies only the sections whose bits are set. The
 * search text binds both ways: viewModel.searchKeyword is written into etInput, and a text watcher
 * writes each edit back into the LiveData, which returns as dirty bit 0x1. Page handlers go to the
 * toolbar's left and right buttons and to searchTv, and viewModel.titleItem feeds the toolbar
 * bean.
 */
package com.welsalia.kjzl.lib_password_book.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.common.BarEditText
import com.welsalia.kjzl.lib_password_book.common.hideKeyboard
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchClickListener
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchFragment
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchFragmentViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import toolbar.ToolbarBean
import bindingadapter.ViewClickBinder

class PwSearchFragmentBindingImpl : PwSearchFragmentBinding {
    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts?

        @Nullable
        private val sViewsWithIds: SparseIntArray?

        init {
            // The seven slots match the seven entries the constructor reads from bindings; the
            // root (index 0) includes pw_toolbar_layout, whose binding lands in slot 3.
            sIncludes = ViewDataBinding.IncludedLayouts(7)
            sIncludes.setIncludes(
                0, arrayOf("pw_toolbar_layout"), intArrayOf(3),
                intArrayOf(R.layout.pw_toolbar_layout)
            )
            // These views have ids but no expressions, so they only get slots 4 to 6, which the
            // constructor passes to the superclass as search_layout, line and recyclerView.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.search_layout, 4)
            sViewsWithIds.put(R.id.line, 5)
            sViewsWithIds.put(R.id.recyclerView, 6)
        }
    }

    /**
     * executeBindings assigns value before it attaches this listener to searchTv.
     */
    class PageSearchClickListenerImpl : View.OnClickListener {
        var value: PwSearchFragment? = null

        @SensorsDataInstrumented
        override fun onClick(view: View) {
            val fragment = value!!
            // Runs the search first, then hides the keyboard for the fragment's activity, then
            // reports the click to the analytics helper.
            fragment.getViewModel().search()
            hideKeyboard(fragment.activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Cached across rebinds, so changing the page only updates value instead of creating a new
     * listener.
     */
    private var mPageSearchOnClickAndroidViewViewOnClickListener: PageSearchClickListenerImpl? = null

    // Writes the edited text back into viewModel.searchKeyword
    private val inverseBindingListener = object : InverseBindingListener {
        // Reads etInput's current text into the keyword LiveData; with a null view model or null
        // keyword the edit is dropped, and otherwise the write comes back through observed slot 0
        // as dirty bit 0x1.
        override fun onChange() {
            val callbackArg0 = TextViewBindingAdapter.getTextString(etInput)
            val viewModel = mViewModel
            if (viewModel != null) {
                val viewModelMSearchTxt = viewModel.searchKeyword
                if (viewModelMSearchTxt != null) {
                    viewModelMSearchTxt.setValue(callbackArg0)
                }
            }
        }
    }
    /**
     * The constructor's invalidateAll call overwrites this with 0x10 before any binding runs.
     */
    private var mDirtyFlags: Long = -1

    @Nullable
    private val mboundView0: PwToolbarLayoutBinding?

    @NonNull
    private val mboundView01: LinearLayout?

    constructor(
        @Nullable binding: DataBindingComponent?, @NonNull root: View
    ) : this(binding, root, ViewDataBinding.mapBindings(binding, root, 7, sIncludes, sViewsWithIds))

    /**
     * The 1 passed to super is the number of observed local fields: only the keyword LiveData, in
     * slot 0.
     */
    private constructor(
        binding: DataBindingComponent?, root: View, bindings: Array<Any?>
    ) : super(
        binding, root, 1,
        bindings[1] as BarEditText?,
        bindings[5] as View?,
        bindings[6] as RecyclerView?,
        bindings[4] as RelativeLayout?,
        bindings[2] as TextView?
    ) {
        etInput.setTag(null)
        // Registering the included binding as contained ties it to this binding's rebind cycle.
        mboundView0 = bindings[3] as PwToolbarLayoutBinding?
        setContainedBinding(mboundView0)
        mboundView01 = bindings[0] as LinearLayout?
        mboundView01!!.setTag(null)
        searchTv.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Bit 0x4 triggers the listener section; 19 is the same id that setVariable dispatches to this
     * setter.
     */
    override fun setPage(@Nullable Page: PwSearchFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setViewModel(
        @Nullable ViewModel: PwSearchFragmentViewModel?
    ) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    /**
     * Sets no dirty bit and requests no rebind; the toolbar's bean comes from viewModel.titleItem
     * in executeBindings instead.
     */
    override fun setToolbarBean(@Nullable ToolbarBean: ToolbarBean?) {
        mToolbarBean = ToolbarBean
    }

    /**
     * Ids 24, 19 and 26 go to their setters; any other id returns false without storing anything.
     */
    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        if (24 == variableId) {
            setToolbarBean(variable as ToolbarBean?)
        } else if (19 == variableId) {
            setPage(variable as PwSearchFragment?)
        } else {
            if (26 != variableId) {
                return false
            }
            setViewModel(variable as PwSearchFragmentViewModel?)
        }
        return true
    }

    /**
     * Passes the owner on, so LiveData inside the included toolbar is observed with the same
     * lifecycle.
     */
    override fun setLifecycleOwner(@Nullable lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mboundView0!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Pending if this binding has any bit set or the included toolbar still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return mboundView0!!.hasPendingBindings()
    }

    override fun invalidateAll() {
        // Sets only 0x10, but every mask in executeBindings includes 0x10, so the next pass
        // re-applies every section.
        synchronized(this) { mDirtyFlags = 0x10L }
        mboundView0!!.invalidateAll()
        requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int, `object`: Any?, fieldId: Int
    ): Boolean {
        // Only slot 0, the searchKeyword LiveData, is ever registered, so any other id is ignored.
        when (localFieldId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                return onChangeViewModelMSearchTxt(`object` as MutableLiveData<String>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelMSearchTxt(
        ViewModelMSearchTxt: MutableLiveData<String>?, fieldId: Int
    ): Boolean {
        // fieldId 0 means the whole LiveData value changed; this marks only the text section
        // dirty.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    // Flags: 0x1 search text, 0x4 page, 0x8 view model, 0x10 all
    public override fun executeBindings() {
        // Taking the snapshot and clearing it under the lock means changes made during binding set
        // fresh bits for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        var sclickListenerToRight: PwSearchClickListener? = null
        var mboundView11: View.OnClickListener? = null
        var pageSearchClickListener: PageSearchClickListenerImpl? = null
        var javaLangStringViewModelMSearchTxtGetValue: String? = null
        var viewModelTitleItem: ToolbarBean? = null
        val mPage = this.mPage
        val mViewModel = this.mViewModel
        // 0x14 is page (0x4) or all (0x10); for example, setPage alone gives 0x4 & 0x14 = 0x4, so
        // the listeners are rebuilt.
        val liveDatapageSearchClickListenerO = (dirtyFlags and 0x14L) != 0L
        // With a null page the three listeners stay null, and the block below still runs, so the
        // old handlers are cleared.
        if (liveDatapageSearchClickListenerO && mPage != null) {
            pageSearchClickListener = mPageSearchOnClickAndroidViewViewOnClickListener
            if (pageSearchClickListener == null) {
                pageSearchClickListener = PageSearchClickListenerImpl()
                mPageSearchOnClickAndroidViewViewOnClickListener = pageSearchClickListener
            }
            pageSearchClickListener.value = mPage
            // read page.shortcutListener
            mboundView11 = mPage.shortcutListener
            // read page.searchClickHandler
            sclickListenerToRight = mPage.searchClickHandler
        }
        // 0x19 covers text (0x1), view model (0x8) and all (0x10); a keyword change gives 0x1,
        // which re-reads the text but fails the 0x18 test, so titleItem is not re-read.
        val viewModelDirty = (dirtyFlags and 0x19L) != 0L
        if (viewModelDirty) {
            // read viewModel.searchKeyword
            val viewModelMSearchTxt: LiveData<String>? = mViewModel?.searchKeyword
            // Re-registering moves observation to the current view model's LiveData; a null view
            // model unregisters slot 0.
            updateLiveDataRegistration(0, viewModelMSearchTxt)
            // read viewModel.searchKeyword.getValue()
            javaLangStringViewModelMSearchTxtGetValue = viewModelMSearchTxt?.value
            if ((dirtyFlags and 0x18L) != 0L && mViewModel != null) {
                // read viewModel.titleItem
                viewModelTitleItem = mViewModel.titleItem
            }
        }
        if (viewModelDirty) {
            TextViewBindingAdapter.setText(
                this.etInput, javaLangStringViewModelMSearchTxtGetValue
            )
        }
        // The watcher is installed only on a full invalidation and stays attached afterwards.
        if ((dirtyFlags and 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(
                this.etInput,
                null,
                null,
                null,
                inverseBindingListener
            )
        }
        if (liveDatapageSearchClickListenerO) {
            mboundView0!!.setLeftOnClick(mboundView11)
            mboundView0.setRightOnClick(sclickListenerToRight)
            ViewClickBinder.setOnClickListener(searchTv, pageSearchClickListener)
        }
        // A null view model passes a null bean, which the toolbar binding skips.
        if ((dirtyFlags and 0x18L) != 0L) {
            mboundView0!!.setToolbarBean(viewModelTitleItem)
        }
        // Runs the toolbar's pending bindings in the same pass, so its listeners and bean are
        // applied at once.
        ViewDataBinding.executeBindingsOn(mboundView0)
    }

}
