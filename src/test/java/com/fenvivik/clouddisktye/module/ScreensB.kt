package com.fenvivik.clouddisktye.module

import android.content.Intent
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.backend.TestBackend
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.fenvivik.clouddisktye.databinding.ActivityCollectFileListBindingImpl
import com.fenvivik.clouddisktye.databinding.ActivityDownloafListBindingImpl
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBindingImpl
import com.fenvivik.clouddisktye.databinding.DialogDeleteSearchHistoryBindingImpl
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBindingImpl
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBindingImpl
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBindingImpl
import com.fenvivik.clouddisktye.databinding.ActivityMoveCopyFileBindingImpl
import com.fenvivik.clouddisktye.databinding.ActivityRecycleListBindingImpl
import com.fenvivik.clouddisktye.databinding.DialogHintLayoutBindingImpl
import com.fenvivik.clouddisktye.databinding.DialogRecyleFileMoreBindingImpl
import com.fenvivik.clouddisktye.databinding.FragmentMineBindingImpl
import com.fenvivik.clouddisktye.databinding.FragmentTestTabBindingImpl
import com.fenvivik.clouddisktye.databinding.ItemTestBindingImpl
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the screens' tests share: the backend, a signed-in user, and the activity a screen started. */
object ScreensB {

    /**
     * The app's DataBinderMapperImpl is not in the build yet (it names every screen's bindings):
     * until it is, this maps the layouts of these screens to their bindings.
     */
    private val bindings = mapOf<Int, (DataBindingComponent?, View) -> ViewDataBinding>(
        R.layout.fragment_mine to ::FragmentMineBindingImpl,
        R.layout.fragment_test_tab to ::FragmentTestTabBindingImpl,
        R.layout.item_test to ::ItemTestBindingImpl,
        R.layout.activity_recycle_list to ::ActivityRecycleListBindingImpl,
        R.layout.activity_downloaf_list to ::ActivityDownloafListBindingImpl,
        R.layout.dialog_recyle_file_more to ::DialogRecyleFileMoreBindingImpl,
        R.layout.dialog_hint_layout to ::DialogHintLayoutBindingImpl,
        R.layout.activity_move_copy_file to ::ActivityMoveCopyFileBindingImpl,
        R.layout.activity_collect_file_list to ::ActivityCollectFileListBindingImpl,
        R.layout.dialog_delete_search_history to ::DialogDeleteSearchHistoryBindingImpl,
        R.layout.dialog_file_more to ::DialogFileMoreBindingImpl,
        R.layout.dialog_delete_file to ::DialogDeleteFileBindingImpl,
        R.layout.dialog_rename_file to ::DialogRenameFileBindingImpl,
        R.layout.dialog_upload_file_progerss to ::DialogUploadFileProgerssBindingImpl,
    )
    private var installed = false

    /** Starts the backend and signs a user in. */
    fun start(userId: Long) {
        TestBackend.start()
        if (!installed) {
            val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
            (field.get(null) as MergedDataBinderMapper).addMapper(object : DataBinderMapper() {
                override fun getDataBinder(c: DataBindingComponent?, view: View, layoutId: Int) = bindings[layoutId]?.invoke(c, view)
                override fun getDataBinder(c: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
                override fun getLayoutId(tag: String) = bindings.keys.firstOrNull { tag == "layout/${RuntimeEnvironment.getApplication().resources.getResourceEntryName(it)}_0" } ?: 0
                override fun convertBrIdToString(id: Int): String? = null
            })
            installed = true
        }
        AhzyGlobalLiveData.oAhzyUserLiveData.value = User(userId, "u$userId")
    }

    /** The backend, for the tests' own input. */
    val api: MyApi get() = GlobalContext.get().get()

    /** Uploads a file of [sizeMb] MB into the user's folder [folderId] ("-1": the top level). */
    fun upload(userId: Long, name: String, sizeMb: String, folderId: String = "-1") = runBlocking {
        api.doCheckUploadFile("$userId", "$userId/", listOf(UploadFileBean("$userId", name, "$userId/", sizeMb, FileNameUtil.getFileType(name), folderId)), "", "", "", "1", "10")
    }

    /** Puts [text] into the object store as the user's file [name] (what an upload stores). */
    fun store(userId: Long, name: String, text: String) {
        val token = runBlocking { api.getOssToken() }.data!!
        val local = java.io.File.createTempFile("object", ".txt").apply { writeText(text) }
        OSSClient(RuntimeEnvironment.getApplication(), "", OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken))
            .asyncPutObject(PutObjectRequest("your-bucket-name", "$userId/$name", local.path), object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {}
                override fun onFailure(request: PutObjectRequest?, c: ClientException?, s: ServiceException?) {}
            }).waitUntilFinished()
    }

    /** Lets the app run (main looper and requests) until [done] holds, for at most ten seconds. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) AppRunner.settle()
    }

    /** The activity the app asked Android to start last. */
    fun startedIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
