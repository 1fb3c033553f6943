/*
 * Binds the category list screen: an included toolbar, an add button and a recycler area. Click
 * handlers come from the page, and the toolbar bean and empty-state flag come from the view model.
 * This binding also observes the view model's isEmpty ObservableBoolean. executeBindings registers
 * it at local field 0, and its changes return through onFieldChange, set bit 0x1 and trigger a
 * rebind that shows or hides the add button. The other bits are 0x4 for the page, 0x8 for the view
 * model and 0x10 for a full refresh. The nested add listener opens the add screen for the category
 * on show.
 */
package com.welsalia.kjzl.lib_password_book.databinding

import com.welsalia.common.module.mine.httplog.ActionClickListener
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import bindingadapter.ViewClickBinder
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemClickListener
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragment
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragmentViewModel
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import toolbar.ToolbarBean

/**
 * The 1 passed to the base is the count of observable local fields, matching the single slot 0
 * used for isEmpty.
 */
class PwItemFragmentBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : PwItemFragmentBinding(
    component,
    root,
    1,
    bindings[1] as RelativeLayout,
    bindings[3] as RelativeLayout,
    bindings[5] as ImageView,
    bindings[4] as RecyclerView
) {
    private val mboundView0: PwToolbarLayoutBinding
    /**
     * Root LinearLayout at slot 0, kept so its tag can be cleared.
     */
    private val mboundView01: LinearLayout
    /**
     * Starts with every bit set until init's invalidateAll narrows it to 0x10, the full refresh.
     */
    private var mDirtyFlags: Long = -1
    private var mPageAddPwOnClickAndroidViewViewOnClickListener: PwItemAddClickListener? =
        null

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds)
    )

    init {
        addPwLayout.setTag(null)
        mboundView0 = bindings[2] as PwToolbarLayoutBinding
        setContainedBinding(mboundView0)
        mboundView01 = bindings[0] as LinearLayout
        mboundView01.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(6)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("pw_toolbar_layout"),
                intArrayOf(2),
                intArrayOf(R.layout.pw_toolbar_layout)
            )
            sViewsWithIds.put(R.id.appPageStateContainer, 3)
            sViewsWithIds.put(R.id.recyclerView, 4)
            sViewsWithIds.put(R.id.image_add, 5)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        if (mboundView0.hasPendingBindings()) return true
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x10L }
        mboundView0.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the isEmpty observable registered in executeBindings; no other
            // field is tracked.
            0 -> return onChangeViewModelMVisibility(observable as ObservableBoolean?, fieldId)
            else -> return false
        }
    }

    private fun onChangeViewModelMVisibility(observable: ObservableBoolean?, fieldId: Int): Boolean {
        // Only field id 0 marks the binding dirty. Any other id is ignored and returns false.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    // Sets only bit 0x1, so the next executeBindings re-reads isEmpty without
                    // redoing the page or toolbar work.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (24 == variableId) {
            setToolbarBean(variable as ToolbarBean?)
        } else if (19 == variableId) {
            setPage(variable as PwItemFragment?)
        } else if (26 == variableId) {
            setViewModel(variable as PwItemFragmentViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setToolbarBean(ToolbarBean: ToolbarBean?) {
        mToolbarBean = ToolbarBean
    }

    override fun setPage(Page: PwItemFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: PwItemFragmentViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mboundView0.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val Page: PwItemFragment? = mPage
        val ViewModel: PwItemFragmentViewModel? = mViewModel
        var ViewModelCategoryInfo: ToolbarBean? = null
        var ViewModelMVisibility: Boolean = false
        var PagePwItemClickListenerOnClickItem: PwItemClickListener? = null
        var PageClickListenerOnClickItem: ActionClickListener? = null
        var PagePwAddClickandroidViewViewOnClickListener: PwItemAddClickListener? = null

        // 0x14 is the page bit 0x4 or the full refresh 0x10. A null page leaves the add handler
        // and both toolbar clicks null.
        if ((dirtyFlags and 0x14L) != 0L && Page != null) {
            PageClickListenerOnClickItem = Page.clickListener
            PagePwItemClickListenerOnClickItem = Page.itemListener
            PagePwAddClickandroidViewViewOnClickListener =
                (mPageAddPwOnClickAndroidViewViewOnClickListener ?: PwItemAddClickListener().also { mPageAddPwOnClickAndroidViewViewOnClickListener = it })
                    .also { it.page = Page }
        }
        // 0x19 covers an isEmpty change (0x1), a new view model (0x8) and the full refresh. With a
        // null view model, null is registered, the previous observer is dropped, and visibility
        // falls back to false.
        if ((dirtyFlags and 0x19L) != 0L) {
            val ViewModelIsEmpty: ObservableBoolean? = ViewModel?.isEmpty
            // Ties local field 0 to this observable, so later set() calls reach onFieldChange.
            updateRegistration(0, ViewModelIsEmpty)
            ViewModelMVisibility = ViewModelIsEmpty?.get() ?: false
            // Nested because the category info depends only on the view model, not on isEmpty. For
            // example, flags of 0x1 alone skip it and leave the toolbar untouched.
            if ((dirtyFlags and 0x18L) != 0L && ViewModel != null) {
                ViewModelCategoryInfo = ViewModel.categoryInfo
            }
        }
        // Example: isEmpty true gives GONE; false, or a null view model, gives VISIBLE.
        if ((dirtyFlags and 0x19L) != 0L) {
            // the add button is hidden while the flag is set
            this.addPwLayout.visibility = if (ViewModelMVisibility) View.GONE else View.VISIBLE
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            ViewClickBinder.setOnClickListener(this.addPwLayout, PagePwAddClickandroidViewViewOnClickListener)
            mboundView0.setLeftOnClick(PageClickListenerOnClickItem)
            mboundView0.setRightOnClick(PagePwItemClickListenerOnClickItem)
        }
        // A new view model or a full refresh resets the toolbar bean, which is null when the view
        // model is null.
        if ((dirtyFlags and 0x18L) != 0L) {
            mboundView0.setToolbarBean(ViewModelCategoryInfo)
        }
        executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    // opens the add page with the list's current values
    class PwItemAddClickListener : View.OnClickListener {
        var page: PwItemFragment? = null

        @SensorsDataInstrumented
        override fun onClick(arg0: View) {
            // Throws if clicked before executeBindings has assigned a page.
            val fragment = page!!
            // The category id and type are read from the view model at click time, not at bind
            // time, so the add screen opens for the category the list holds at that moment.
            PwAddFragment.start(
                fragment,
                fragment.viewModel.categoryId,
                fragment.viewModel.categoryType
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0)
        }
    }
}
