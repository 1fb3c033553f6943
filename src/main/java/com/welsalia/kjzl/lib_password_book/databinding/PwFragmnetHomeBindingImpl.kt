/*
 * Binds the password book home screen. It casts the views found by mapBindings into the base
 * binding, wires an included toolbar binding, and pushes click handlers and toolbar settings into
 * them. setPage and setViewModel store their value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears all bits under the lock and refreshes only the views
 * whose inputs changed. Bit 0x2 marks the page, 0x4 the view model and 0x8 a full refresh from
 * invalidateAll. The two nested listeners hold the page and open the search or add screen when
 * their views are clicked.
 */
package com.welsalia.kjzl.lib_password_book.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import bindingadapter.ViewClickBinder
import com.welsalia.base.util.IntentStarter
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragment
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragmentViewModel
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragment
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import toolbar.ToolbarBean

/**
 * The indexes are positions in the array returned by mapBindings. Each cast must match the view
 * type at that slot in the layout, or construction throws ClassCastException.
 */
class PwFragmnetHomeBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : PwFragmnetHomeBinding(
    component,
    root,
    0,
    bindings[2] as RelativeLayout,
    bindings[0] as RelativeLayout,
    bindings[7] as ImageView,
    bindings[4] as View,
    bindings[6] as RecyclerView,
    bindings[1] as RelativeLayout,
    bindings[5] as TextView
) {
    /**
     * Binding of the included toolbar layout at slot 3. The left and right clicks and the toolbar
     * bean are forwarded to it.
     */
    private val mboundView0: PwToolbarLayoutBinding
    /**
     * Starts with every bit set. The init block's invalidateAll then narrows it to 0x8, so the
     * first executeBindings refreshes everything.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Cached between rebinds, so a page change updates the existing listener's page instead of
     * creating a new listener.
     */
    private var mPageAddPwOnClickAndroidViewViewOnClickListener: PwHomeAddClickListener? =
        null
    private var mPageSearchOnClickAndroidViewViewOnClickListener: PwHomeSearchClickListener? =
        null

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds)
    )

    init {
        // Once the views are mapped, the tags used to find them are cleared.
        addPwLayout.setTag(null)
        contentLayout.setTag(null)
        mboundView0 = bindings[3] as PwToolbarLayoutBinding
        // Registering the include lets this binding pass on lifecycle changes and run its bindings
        // through executeBindingsOn.
        setContainedBinding(mboundView0)
        searchLayout.setTag(null)
        setRootTag(root)
        // Runs last, after mboundView0 is assigned, because invalidateAll also invalidates the
        // include.
        invalidateAll()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(8)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The include is a child of root slot 0 and fills binding slot 3 with the
            // pw_toolbar_layout binding.
            sIncludes.setIncludes(
                0,
                arrayOf("pw_toolbar_layout"),
                intArrayOf(3),
                intArrayOf(R.layout.pw_toolbar_layout)
            )
            sViewsWithIds.put(R.id.line, 4)
            sViewsWithIds.put(R.id.search_tv, 5)
            sViewsWithIds.put(R.id.recyclerView, 6)
            sViewsWithIds.put(R.id.image_add, 7)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        // Pending if this binding has dirty bits or the included toolbar does.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        if (mboundView0.hasPendingBindings()) return true
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        mboundView0.invalidateAll()
        requestRebind()
    }

    /**
     * No observable is registered in this binding, so field changes never mark it dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        // Variables are matched by numeric id. An unknown id returns false so the caller can tell
        // the layout has no such variable.
        if (24 == variableId) {
            setToolbarBean(variable as ToolbarBean?)
        } else if (19 == variableId) {
            setPage(variable as PwHomeFragment?)
        } else if (26 == variableId) {
            setViewModel(variable as PwHomeFragmentViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setToolbarBean(ToolbarBean: ToolbarBean?) {
        mToolbarBean = ToolbarBean
    }

    override fun setPage(Page: PwHomeFragment?) {
        mPage = Page
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a rebind is kept for the next one.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: PwHomeFragmentViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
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
        // Snapshotting and zeroing under the lock means setters that run after this point mark new
        // work instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val Page: PwHomeFragment? = mPage
        val ViewModel: PwHomeFragmentViewModel? = mViewModel
        var ViewModelToolbarConfig: ToolbarBean? = null
        var PagePwSearchClickandroidViewViewOnClickListener: PwHomeSearchClickListener? = null
        var PageToolbarHandler: View.OnClickListener? = null
        var PageNavigationHelper: View.OnClickListener? = null
        var PageAddPwOnClickandroidViewViewOnClickListenerAndroidViewViewOnClickListener: PwHomeAddClickListener? =
            null

        // 0xa is the page bit 0x2 or the full refresh 0x8. For example, after only setPage the
        // flags are 0x2: this block runs and the view model block (0xc) is skipped. If Page is
        // null, the handlers stay null and the views below lose their click handlers.
        if ((dirtyFlags and 0xaL) != 0L && Page != null) {
            PagePwSearchClickandroidViewViewOnClickListener =
                (mPageSearchOnClickAndroidViewViewOnClickListener ?: PwHomeSearchClickListener().also { mPageSearchOnClickAndroidViewViewOnClickListener = it })
                    .also { it.page = Page }
            // The toolbar clicks use the page's toolbarHandler and navigationHelper as they are at
            // bind time. Reassigning those fields later takes effect only after another setPage or
            // invalidateAll.
            PageToolbarHandler = Page.toolbarHandler
            PageNavigationHelper = Page.navigationHelper
            PageAddPwOnClickandroidViewViewOnClickListenerAndroidViewViewOnClickListener =
                (mPageAddPwOnClickAndroidViewViewOnClickListener ?: PwHomeAddClickListener().also { mPageAddPwOnClickAndroidViewViewOnClickListener = it })
                    .also { it.page = Page }
        }
        // 0xc covers the view model bit 0x4 and the full refresh. A null view model leaves the
        // toolbar bean null.
        if ((dirtyFlags and 0xcL) != 0L && ViewModel != null) {
            ViewModelToolbarConfig = ViewModel.toolbarConfig
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            ViewClickBinder.setOnClickListener(this.addPwLayout, PageAddPwOnClickandroidViewViewOnClickListenerAndroidViewViewOnClickListener)
            mboundView0.setLeftOnClick(PageToolbarHandler)
            mboundView0.setRightOnClick(PageNavigationHelper)
            ViewClickBinder.setOnClickListener(this.searchLayout, PagePwSearchClickandroidViewViewOnClickListener)
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            mboundView0.setToolbarBean(ViewModelToolbarConfig)
        }
        // Runs the include's pending bindings after the setters above, so it sees their new
        // values.
        executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    // opens the search page
    class PwHomeSearchClickListener : View.OnClickListener {
        var page: PwHomeFragment? = null

        @SensorsDataInstrumented
        override fun onClick(arg0: View) {
            // Throws if clicked before executeBindings has assigned a page.
            val fragment = page!!
            // Starts PwSearchFragment from the stored page, then reports the click to Sensors Data
            // tracking.
            IntentStarter(fragment).startFragment(PwSearchFragment::class.java)
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0)
        }
    }

    // opens the add page
    class PwHomeAddClickListener : View.OnClickListener {
        var page: PwHomeFragment? = null

        @SensorsDataInstrumented
        override fun onClick(arg0: View) {
            val fragment = page!!
            // Opens the add screen with no category arguments, unlike the add button on the list
            // screen.
            PwAddFragment.start(fragment)
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0)
        }
    }
}
