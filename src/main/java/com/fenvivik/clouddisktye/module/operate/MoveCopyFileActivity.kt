/*
 * Lets the user walk the folder tree and choose the folder a move or copy goes to. levelList holds
 * the breadcrumb and currentFolderId the folder shown. openFolder updates that id and asks the
 * view model for the folder's contents, and the foldersLoaded signal refills the list. Tapping a
 * folder pushes a crumb, tapping a crumb drops the deeper ones, and choosing a sort order reloads
 * the same folder. onOperateFile sends the request for currentFolderId; once the view model posts
 * success or error, done() shows a toast, posts RefreshHomeEvent and closes the page.
 */
package com.fenvivik.clouddisktye.module.operate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvivik.clouddisktye.data.bean.FileLevelBean
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.ActivityMoveCopyFileBinding
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import com.fenvivik.clouddisktye.module.filelist.DiskFileLinearAdapter
import com.fenvivik.clouddisktye.module.middle_page.FileLevelAdapter
import com.fenvivik.clouddisktye.widget.FilterPopupWindow
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import events.RefreshHomeEvent
import kotlin.jvm.internal.Ref
import messaging.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Picks the folder a file or folder goes to (operateType 1 move, 2 copy; isOnceOne 1 a file,
 * 2 a folder): browse the folders by tapping them or the breadcrumb, make a folder, then put it
 * here.
 */
class MoveCopyFileActivity : MYBaseActivity<ActivityMoveCopyFileBinding, MoveCopyFileViewModel>() {

    private val vm by viewModel<MoveCopyFileViewModel>()

    override fun getViewModel(): MoveCopyFileViewModel = vm

    override fun showTopBar() = false

    var userId = ""
    private var fileId = ""
    /**
     * These default to copy and to a single file; initView replaces both from the intent, using
     * the same fallbacks.
     */
    private var operateType = 2
    private var isOnceOne = 1
    /**
     * "0" is the top level: loadFolders then fetches the whole file list and keeps only the
     * folders.
     */
    private var currentFolderId = "0"
    /**
     * Index 0 is always the root crumb, since trimming keeps at least position + 1 entries; each
     * later entry is a folder opened by tapping it.
     */
    private val levelList = ArrayList<FileLevelBean>()
    private val folderList = ArrayList<HomeFileListBean>()
    private var levelAdapter: FileLevelAdapter? = null
    private var filterPopup: FilterPopupWindow? = null
    /**
     * An empty string sends no order for that key. The filter popup sets at most one of the three
     * to a non-empty value.
     */
    private var nameSort = ""
    private var timeSorts = ""
    private var sizeSort = ""

    override fun initView(savedInstanceState: Bundle?) {
        binding.page = this
        // With no user loaded, the safe call yields null and toString() turns it into the text
        // "null", which is then sent as the user id.
        userId = AhzyGlobalLiveData.oAhzyUserLiveData.value?.id.toString()
        fileId = intent.getStringExtra(INTENT_FILE_ID).orEmpty()
        operateType = intent.getIntExtra(INTENT_OPERATE_TYPE, 2)
        isOnceOne = intent.getIntExtra(INTENT_IS_ONCE_ONE, 1)
        binding.tvRight.text = if (operateType == 1) "移动到此" else "复制到此"

        // The root crumb carries "0", so tapping it reloads the top level.
        levelList.add(FileLevelBean("我的文件", currentFolderId))
        levelAdapter = FileLevelAdapter(this, levelList)
        // With crumbs [root, A, B] and a tap on A (position 1), B is removed and A reloads;
        // tapping the last crumb removes nothing and just reloads it.
        levelAdapter!!.onMoreClickListener = { position ->
            // Back to that level: the deeper ones go.
            while (levelList.size > position + 1) {
                levelList.removeAt(levelList.size - 1)
            }
            levelAdapter!!.notifyDataSetChanged()
            openFolder(levelList[position].parentFolderId!!)
        }
        binding.recyclerViewHorizontal.adapter = levelAdapter
        binding.recyclerViewHorizontal.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val folderAdapter = DiskFileLinearAdapter(this, folderList)
        // Pushes the tapped folder's crumb before loading it; a null folder id makes the !! throw.
        folderAdapter.onItemClickListener = { folder, _ ->
            levelList.add(FileLevelBean(folder.name, folder.id))
            levelAdapter!!.notifyDataSetChanged()
            openFolder(folder.id!!)
        }
        binding.recyclerView.adapter = folderAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // foldersLoaded is only a signal. The rows come from vm.folders, which loadFolders fills
        // before it posts.
        vm.foldersLoaded.observe(this) {
            folderList.clear()
            folderList.addAll(vm.folders)
            folderAdapter.notifyDataSetChanged()
            binding.llNoneData.visibility = if (folderList.isEmpty()) View.VISIBLE else View.GONE
        }
        // Reloads the folder shown and keeps the breadcrumb as it is.
        vm.empty.observe(this) {
            if (it) openFolder(currentFolderId)
        }
        vm.success.observe(this) {
            if (it) done()
        }
        // error is handled exactly like success: either one runs done().
        vm.error.observe(this) {
            if (it) done()
        }
        filterPopup = FilterPopupWindow(this).apply {
            orderTypeListener = object : FilterPopupWindow.OrderTypeListener {
                override fun onOrderTypeSelected(value: Int?) {
                    // Popup values 1 to 6 choose a key and a direction (odd asc, even desc; 1/2
                    // name, 3/4 time, 5/6 size). Any other value, null included, clears all three.
                    // For example, 4 gives timeSorts "desc" and "" for the other two.
                    nameSort = when (value) { 1 -> "asc"; 2 -> "desc"; else -> "" }
                    timeSorts = when (value) { 3 -> "asc"; 4 -> "desc"; else -> "" }
                    sizeSort = when (value) { 5 -> "asc"; 6 -> "desc"; else -> "" }
                    openFolder(currentFolderId)
                }
            }
        }
        // The first load shows the root.
        openFolder(currentFolderId)
    }

    /**
     * The id is set before the request returns, so onOperateFile and the make-folder dialog target
     * the folder asked for, even while its list is still loading.
     */
    private fun openFolder(folderId: String) {
        currentFolderId = folderId
        vm.loadFolders(userId, folderId, nameSort, timeSorts, sizeSort)
    }

    private fun done() {
        ToastUtils.show(this, if (operateType == 1) "移动成功" else "复制成功")
        // Posted so that screens subscribed to RefreshHomeEvent can reload.
        EventBus.getDefault().post(RefreshHomeEvent())
        finish()
    }

    fun onBack(view: View) {
        finish()
    }

    fun onClickScreen(view: View) {
        filterPopup!!.showDropDown(binding.tvScreen)
    }

    fun onMakeFileDir(view: View) {
        // The configurator takes the ref, not the dialog, because the dialog is built from that
        // configurator; the element is set before show is called.
        val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>()
        dialogRef.element = bindDialog(MakeFileDialogConfigurator(dialogRef, this, currentFolderId))
        dialogRef.element.show(this)
    }

    /** Moves (operateType 1) or copies the file (isOnceOne 1) or the folder (2) into the folder shown. */
    fun onOperateFile(view: View) {
        if (operateType == 1) {
            // The last argument marks a file ("0") or a folder ("1"). Unlike the copy requests,
            // the move sends no sort values.
            vm.execute { vm.api.doMoveFile(fileId, currentFolderId, userId, if (isOnceOne == 1) "0" else "1") }
                .onSuccess(copyFileResultHandler(vm))
                .onError(copyFileErrorHandler(vm))
        } else if (isOnceOne == 1) {
            // Copying a file and copying a folder use different requests and handlers; both pass
            // the current sort values.
            vm.execute(copyFileRequest(vm, fileId, currentFolderId, userId, nameSort, timeSorts, sizeSort))
                .onSuccess(copyFileResultHandler(vm))
                .onError(copyFileErrorHandler(vm))
        } else {
            vm.execute(copyFolderRequest(vm, fileId, currentFolderId, userId, nameSort, timeSorts, sizeSort))
                .onSuccess(copyFolderResultHandler(vm))
                .onError(copyFolderErrorHandler(vm))
        }
    }

    companion object MoveCopyFileLauncher {
        private const val INTENT_FILE_ID = "intent_file_id"
        private const val INTENT_OPERATE_TYPE = "intent_operate_type"
        private const val INTENT_IS_ONCE_ONE = "intent_is_once_one"

        /** Opens the page from a file's more sheet [bd]. */
        fun start(fileId: String, operateType: Int, isOnceOne: Int, bd: CommonBottomDialog<*>) {
            // The page starts from the activity that hosts bd; bd is not dismissed here.
            IntentStarter(bd.requireActivity())
                .putExtra(INTENT_FILE_ID, fileId)
                .putExtra(INTENT_OPERATE_TYPE, operateType)
                .putExtra(INTENT_IS_ONCE_ONE, isOnceOne)
                .startActivity(MoveCopyFileActivity::class.java, null)
        }
    }
}
