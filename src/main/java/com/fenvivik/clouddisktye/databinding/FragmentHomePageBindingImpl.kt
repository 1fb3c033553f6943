/*
 * Binds the home page fragment's layout by pulling 21 views out of the inflated tree, handing some
 * to the FragmentHomePageBinding superclass and keeping the rest, then attaching one click
 * listener per action view. A HomePageFragment supplied through setPage or setVariable(19, …) sets
 * a dirty bit. executeBindings later reads and clears the flags under the lock and, when bit 1 or
 * 4 is set, points eleven reused listener objects at the current page and attaches them. Each
 * listener first checks the global user live data and only shows a toast when it is null.
 * Otherwise it drives the fragment, its binding, its view model or another screen, and in both
 * cases it ends by reporting the click to SensorsDataAutoTrackHelper.
 */
package com.fenvivik.clouddisktye.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bindingadapter.ViewClickBinder
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.rainy.dialog.DialogFactory
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.module.collect.CollectFileListActivity
import com.fenvivik.clouddisktye.module.download.MyDownloadActivity
import com.fenvivik.clouddisktye.module.filelist.DiskFileListActivity
import com.fenvivik.clouddisktye.module.home_page.AddFileDialogConfigurer
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.HomePageViewModel
import com.fenvivik.clouddisktye.module.search.SearchFileActivity
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

/**
 * The private constructor receives the array filled by mapBindings and casts fixed slots to the
 * superclass's views: for example, slot 10 becomes the first ImageView argument and slot 20 the
 * FrameLayout. The third argument is 0, and onFieldChange below ignores every change.
 */
class FragmentHomePageBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentHomePageBinding(
    component,
    view,
    0,
    os[10] as ImageView,
    os[13] as ImageView,
    os[15] as ImageView,
    os[18] as LinearLayout,
    os[17] as LinearLayout,
    os[8] as LinearLayout,
    os[20] as FrameLayout,
    os[16] as RecyclerView,
    os[19] as TextView,
    os[12] as TextView,
    os[14] as TextView
) {
    /**
     * Views from slots 0–7, 9 and 11 that the superclass does not expose. All of them except
     * boundFrame receive a click listener in executeBindings; boundFrame only has its tag cleared.
     */
    private val boundFrame: FrameLayout
    private val boundImage11: ImageView
    private val boundImage2: ImageView
    private val boundImage3: ImageView
    private val boundLinear4: LinearLayout
    private val boundLinear5: LinearLayout
    private val boundLinear6: LinearLayout
    private val boundLinear7: LinearLayout
    private val boundLinear9: LinearLayout
    private val boundRelative: RelativeLayout
    /**
     * Each listener object is created at most once, on the first binding pass that has a page, and
     * is reused afterwards; setValue only replaces its page reference.
     */
    private var mPageAddFileAndroidViewViewOnClickListener: OnClickListenerImpl6? = null
    private var mPageOnClickCollectAndroidViewViewOnClickListener: OnClickListenerImpl7? = null
    private var mPageOnClickHideAndroidViewViewOnClickListener: OnClickListenerImpl5? = null
    private var mPageOnClickMusicAndroidViewViewOnClickListener: OnClickListenerImpl2? = null
    private var mPageOnClickScanAndroidViewViewOnClickListener: OnClickListenerImpl? = null
    private var mPageOnClickSearchAndroidViewViewOnClickListener: OnClickListenerImpl1? = null
    private var mPageOnClickSeekAllAndroidViewViewOnClickListener: OnClickListenerImpl3? = null
    private var mPageOnClickUploadAndroidViewViewOnClickListener: OnClickListenerImpl9? = null
    private var mPageOnClickVideoAndroidViewViewOnClickListener: OnClickListenerImpl8? = null
    private var mPageOnClickWordAndroidViewViewOnClickListener: OnClickListenerImpl10? = null
    private var mPageOnMyDownloadAndroidViewViewOnClickListener: OnClickListenerImpl4? = null
    /**
     * Starts with every bit set, but init immediately replaces it with 4 via invalidateAll, so a
     * fresh binding reports pending work until executeBindings clears it to 0. Every read and
     * write happens under synchronized(this).
     */
    private var dirtyFlags: Long = -1

    /**
     * Clears the view tags that mapBindings relied on, registers this binding on the root view
     * with setRootTag, then schedules the first full binding pass.
     */
    init {
        // imgEye and llScan are superclass fields, so only their tags are cleared here.
        imgEye.setTag(null as Any?)
        llScan.setTag(null as Any?)
        boundFrame = os[0] as FrameLayout
        boundFrame.setTag(null as Any?)
        boundRelative = os[1] as RelativeLayout
        boundRelative.setTag(null as Any?)
        boundImage11 = os[11] as ImageView
        boundImage11.setTag(null as Any?)
        boundImage2 = os[2] as ImageView
        boundImage2.setTag(null as Any?)
        boundImage3 = os[3] as ImageView
        boundImage3.setTag(null as Any?)
        boundLinear4 = os[4] as LinearLayout
        boundLinear4.setTag(null as Any?)
        boundLinear5 = os[5] as LinearLayout
        boundLinear5.setTag(null as Any?)
        boundLinear6 = os[6] as LinearLayout
        boundLinear6.setTag(null as Any?)
        boundLinear7 = os[7] as LinearLayout
        boundLinear7.setTag(null as Any?)
        boundLinear9 = os[9] as LinearLayout
        boundLinear9.setTag(null as Any?)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Public entry point. mapBindings walks the inflated view tree and fills a 21-element array,
     * placing each view listed in sViewsWithIds at its mapped slot (12 to 20) and the tagged views
     * at the lower slots.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 21, sIncludes, sViewsWithIds)
    )

    /**
     * Reads the flags under the same lock that setPage, invalidateAll and executeBindings use, so
     * a bit set on another thread is seen here.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns 4 rather than ORing it in, which replaces any bit 1 already set. Both values fall
     * inside the mask 5 that executeBindings tests, so the next pass rebinds everything either
     * way. requestRebind is called outside the lock.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * No observable is registered by this binding, so every change notification is reported as
     * unhandled and triggers no rebind.
     */
    public override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Snapshots the flags and zeroes them in one locked step, so a setPage that runs after the
     * snapshot leaves bit 1 set for the next pass instead of being lost.
     */
    override fun executeBindings() {
        val evaluate: Long
        synchronized(this) {
            evaluate = dirtyFlags
            dirtyFlags = 0
        }
        // The page is read once, so every listener in this pass points at the same fragment even
        // if setPage runs meanwhile.
        val page: HomePageFragment? = mPage
        // All eleven locals stay null unless a page is present, and those nulls are what the
        // second block attaches.
        var scanListener: OnClickListenerImpl? = null
        var searchListener: OnClickListenerImpl1? = null
        var musicListener: OnClickListenerImpl2? = null
        var seekAllListener: OnClickListenerImpl3? = null
        var myDownloadListener: OnClickListenerImpl4? = null
        var hideListener: OnClickListenerImpl5? = null
        var addFileListener: OnClickListenerImpl6? = null
        var collectListener: OnClickListenerImpl7? = null
        var videoListener: OnClickListenerImpl8? = null
        var uploadListener: OnClickListenerImpl9? = null
        var wordListener: OnClickListenerImpl10? = null
        // Bit 1 is set by setPage, bit 4 by invalidateAll
        if ((evaluate and 5) != 0L && page != null) {
            // Each listener follows the same pattern: reuse the cached instance or create and
            // cache it, then point it at the page. Because page is non-null here, setValue returns
            // the instance itself.
            var scanImpl = mPageOnClickScanAndroidViewViewOnClickListener
            if (scanImpl == null) {
                scanImpl = OnClickListenerImpl()
                mPageOnClickScanAndroidViewViewOnClickListener = scanImpl
            }
            scanListener = scanImpl.setValue(page)
            var searchImpl = mPageOnClickSearchAndroidViewViewOnClickListener
            if (searchImpl == null) {
                searchImpl = OnClickListenerImpl1()
                mPageOnClickSearchAndroidViewViewOnClickListener = searchImpl
            }
            searchListener = searchImpl.setValue(page)
            var musicImpl = mPageOnClickMusicAndroidViewViewOnClickListener
            if (musicImpl == null) {
                musicImpl = OnClickListenerImpl2()
                mPageOnClickMusicAndroidViewViewOnClickListener = musicImpl
            }
            musicListener = musicImpl.setValue(page)
            var seekAllImpl = mPageOnClickSeekAllAndroidViewViewOnClickListener
            if (seekAllImpl == null) {
                seekAllImpl = OnClickListenerImpl3()
                mPageOnClickSeekAllAndroidViewViewOnClickListener = seekAllImpl
            }
            seekAllListener = seekAllImpl.setValue(page)
            var myDownloadImpl = mPageOnMyDownloadAndroidViewViewOnClickListener
            if (myDownloadImpl == null) {
                myDownloadImpl = OnClickListenerImpl4()
                mPageOnMyDownloadAndroidViewViewOnClickListener = myDownloadImpl
            }
            myDownloadListener = myDownloadImpl.setValue(page)
            var hideImpl = mPageOnClickHideAndroidViewViewOnClickListener
            if (hideImpl == null) {
                hideImpl = OnClickListenerImpl5()
                mPageOnClickHideAndroidViewViewOnClickListener = hideImpl
            }
            hideListener = hideImpl.setValue(page)
            var addFileImpl = mPageAddFileAndroidViewViewOnClickListener
            if (addFileImpl == null) {
                addFileImpl = OnClickListenerImpl6()
                mPageAddFileAndroidViewViewOnClickListener = addFileImpl
            }
            addFileListener = addFileImpl.setValue(page)
            var collectImpl = mPageOnClickCollectAndroidViewViewOnClickListener
            if (collectImpl == null) {
                collectImpl = OnClickListenerImpl7()
                mPageOnClickCollectAndroidViewViewOnClickListener = collectImpl
            }
            collectListener = collectImpl.setValue(page)
            var videoImpl = mPageOnClickVideoAndroidViewViewOnClickListener
            if (videoImpl == null) {
                videoImpl = OnClickListenerImpl8()
                mPageOnClickVideoAndroidViewViewOnClickListener = videoImpl
            }
            videoListener = videoImpl.setValue(page)
            var uploadImpl = mPageOnClickUploadAndroidViewViewOnClickListener
            if (uploadImpl == null) {
                uploadImpl = OnClickListenerImpl9()
                mPageOnClickUploadAndroidViewViewOnClickListener = uploadImpl
            }
            uploadListener = uploadImpl.setValue(page)
            var wordImpl = mPageOnClickWordAndroidViewViewOnClickListener
            if (wordImpl == null) {
                wordImpl = OnClickListenerImpl10()
                mPageOnClickWordAndroidViewViewOnClickListener = wordImpl
            }
            wordListener = wordImpl.setValue(page)
        }
        // Runs even when page is null. After setPage(null), evaluate is 1, and 1 and 5 gives 1, so
        // the first block is skipped and each of the eleven views is handed a null listener.
        if ((evaluate and 5) != 0L) {
            // boundImage11, boundLinear4, boundLinear5 and boundLinear6 start DiskFileListActivity
            // with codes chosen by queryMode, 1, 4 and 2 respectively. boundImage2 and
            // boundLinear7 open MyDownloadActivity and CollectFileListActivity, and boundImage3
            // shows the add-file dialog.
            ViewClickBinder.setOnClickListener(this.imgEye, hideListener)
            ViewClickBinder.setOnClickListener(this.llScan, scanListener)
            ViewClickBinder.setOnClickListener(boundRelative, searchListener)
            ViewClickBinder.setOnClickListener(boundImage11, seekAllListener)
            ViewClickBinder.setOnClickListener(boundImage2, myDownloadListener)
            ViewClickBinder.setOnClickListener(boundImage3, addFileListener)
            ViewClickBinder.setOnClickListener(boundLinear4, videoListener)
            ViewClickBinder.setOnClickListener(boundLinear5, wordListener)
            ViewClickBinder.setOnClickListener(boundLinear6, musicListener)
            ViewClickBinder.setOnClickListener(boundLinear7, collectListener)
            ViewClickBinder.setOnClickListener(boundLinear9, uploadListener)
        }
    }

    /**
     * Stores the page, marks bit 1 under the lock, notifies property 19 (the same id that
     * setVariable routes here) and requests a rebind. The new listeners are attached only when
     * executeBindings runs.
     */
    override fun setPage(page: HomePageFragment?) {
        this.mPage = page
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Only stores the view model: no dirty bit is set and no rebind is requested, and
     * executeBindings never reads it.
     */
    override fun setViewModel(viewModel: HomePageViewModel?) {
        this.mViewModel = viewModel
    }

    /**
     * Routes by variable id: 19 goes to setPage, 26 to setViewModel, and any other id returns
     * false. A value of the wrong type makes the cast throw ClassCastException, while null passes
     * the nullable cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var handled = true
        when (variableId) {
            19 -> {
                setPage(value as HomePageFragment?)
            }
            26 -> {
                setViewModel(value as HomePageViewModel?)
            }
            else -> {
                handled = false
            }
        }
        return handled
    }

    /**
     * Handler for llScan. When the global user value is non-null, it gives tvScan and tvUpload
     * text colors swapped relative to OnClickListenerImpl9, shows imgScan and hides imgUpload with
     * INVISIBLE so it keeps its space. It then sets the tip text, switches queryMode to 0 and asks
     * the view model to loadFiles for the fragment's userId.
     */
    class OnClickListenerImpl : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            // The !! throws if the listener is clicked before any setValue with a page;
            // executeBindings only attaches it after such a call.
            val page = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(page, "请先登录")
            } else {
                (page.getBinding() as FragmentHomePageBinding).tvScan.setTextColor(
                    page.getResources().getColor(2131100696)
                )
                (page.getBinding() as FragmentHomePageBinding).imgScan.setVisibility(View.VISIBLE)
                (page.getBinding() as FragmentHomePageBinding).tvUpload.setTextColor(
                    page.getResources().getColor(2131100702)
                )
                (page.getBinding() as FragmentHomePageBinding).imgUpload.setVisibility(View.INVISIBLE)
                (page.getBinding() as FragmentHomePageBinding).tvCloseTips.setText("已为您隐藏最浏览记录")
                // OnClickListenerImpl3 later reads queryMode 0 and picks file-list code 6.
                page.queryMode = 0
                page.getViewModel().loadFiles(page.userId)
            }
            // Tracking runs after both branches, so a click without a user is still reported.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Returns null for a null page, so a caller can attach the result directly and end up with
         * no listener. executeBindings itself only calls this with a non-null page.
         */
        fun setValue(value: HomePageFragment?): OnClickListenerImpl? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundRelative: opens SearchFileActivity through IntentStarter when the global
     * user value is non-null, otherwise shows a toast.
     */
    class OnClickListenerImpl1 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                IntentStarter(value)
                    .startActivity(SearchFileActivity::class.java, null)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl1? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundLinear5: launches the file list with code 4. OnClickListenerImpl8 and
     * OnClickListenerImpl2 do the same with codes 1 and 2.
     */
    class OnClickListenerImpl10 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                DiskFileListActivity.FileListLauncher.start(4, value)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl10? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundLinear6, differing from OnClickListenerImpl10 only in the code it passes.
     */
    class OnClickListenerImpl2 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                DiskFileListActivity.FileListLauncher.start(2, value)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl2? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundImage11, whose code depends on the fragment's current queryMode. For
     * example, 0 after a scan click gives 6, 1 after an upload click gives 7, and any other value
     * also gives 7.
     */
    class OnClickListenerImpl3 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                DiskFileListActivity.FileListLauncher.start((if (value.queryMode == 0) 6 else 7), value)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl3? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundImage2: opens MyDownloadActivity when the global user value is non-null.
     */
    class OnClickListenerImpl4 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                IntentStarter(value)
                    .startActivity(MyDownloadActivity::class.java, null)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl4? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for imgEye. It flips the fragment's selectMode and mirrors the flag in the views, so
     * two clicks return both the flag and the views to where they began.
     */
    class OnClickListenerImpl5 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                // After the flip, true shows llCover with one eye background, and false removes
                // llCover from the layout with GONE and sets the other background.
                value.selectMode = !value.selectMode
                if (value.selectMode) {
                    (value.getBinding() as FragmentHomePageBinding).imgEye.setBackgroundResource(2131231892)
                    (value.getBinding() as FragmentHomePageBinding).llCover.setVisibility(View.VISIBLE)
                } else {
                    (value.getBinding() as FragmentHomePageBinding).imgEye.setBackgroundResource(2131231893)
                    (value.getBinding() as FragmentHomePageBinding).llCover.setVisibility(View.GONE)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl5? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundImage3: builds the add-file bottom dialog through DialogFactory and shows
     * it in the fragment.
     */
    class OnClickListenerImpl6 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                // The holder is created before the dialog exists, so AddFileDialogConfigurer can
                // be given it while its element is still empty. The element is filled with the
                // created dialog before showInFragment runs.
                val objectRef = Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>()
                val create: CommonBottomDialog<DialogAddFileFolderBinding> = DialogFactory.create(AddFileDialogConfigurer(value, objectRef))
                objectRef.element = create
                create.showInFragment(value)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl6? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundLinear7: opens CollectFileListActivity when the global user value is
     * non-null.
     */
    class OnClickListenerImpl7 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                IntentStarter(value)
                    .startActivity(CollectFileListActivity::class.java, null)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl7? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundLinear4: launches the file list with code 1.
     */
    class OnClickListenerImpl8 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                DiskFileListActivity.FileListLauncher.start(1, value)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl8? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Handler for boundLinear9 and the counterpart of OnClickListenerImpl. It swaps the two text
     * colors back, hides imgScan, shows imgUpload and sets a different tip text. It then switches
     * queryMode to 1 and calls loadFolderFiles instead of loadFiles.
     */
    class OnClickListenerImpl9 : View.OnClickListener {
        private var value: HomePageFragment? = null

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            val value = this.value!!
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value == null) {
                ToastUtils.showToast(value, "请先登录")
            } else {
                (value.getBinding() as FragmentHomePageBinding).tvScan.setTextColor(
                    value.getResources().getColor(2131100702)
                )
                (value.getBinding() as FragmentHomePageBinding).imgScan.setVisibility(View.INVISIBLE)
                (value.getBinding() as FragmentHomePageBinding).tvUpload.setTextColor(
                    value.getResources().getColor(2131100696)
                )
                (value.getBinding() as FragmentHomePageBinding).imgUpload.setVisibility(View.VISIBLE)
                (value.getBinding() as FragmentHomePageBinding).tvCloseTips.setText("已为您隐藏最近上传记录")
                // With queryMode 1, OnClickListenerImpl3 picks code 7.
                value.queryMode = 1
                value.getViewModel().loadFolderFiles(value.userId)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun setValue(value: HomePageFragment?): OnClickListenerImpl9? {
            this.value = value
            return if (value == null) null else this
        }
    }

    /**
     * Shared layout tables: there are no included layouts, and sViewsWithIds maps each id-only
     * view to its slot in the array from mapBindings.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Slots 12–20 must match the indices the private constructor casts. For example,
            // R.id.ll_cover at 20 becomes the FrameLayout passed to the superclass, so changing a
            // slot here requires changing the cast there.
            sViewsWithIds.put(R.id.sm, 12)
            sViewsWithIds.put(R.id.folder_title, 13)
            sViewsWithIds.put(R.id.tv_folder_title, 14)
            sViewsWithIds.put(R.id.img_folder, 15)
            sViewsWithIds.put(R.id.rv_content, 16)
            sViewsWithIds.put(R.id.ll_music, 17)
            sViewsWithIds.put(R.id.ll_download, 18)
            sViewsWithIds.put(R.id.tv_close_tips, 19)
            sViewsWithIds.put(R.id.ll_cover, 20)
        }
    }

}
