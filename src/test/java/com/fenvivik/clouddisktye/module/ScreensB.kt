package com.fenvivik.clouddisktye.module

import android.content.Intent
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.fenvivik.clouddisktye.AppRunner
import com.fenvivik.clouddisktye.backend.TestBackend
import com.fenvivik.clouddisktye.data.bean.UploadFileBean
import com.fenvivik.clouddisktye.data.net.MyApi
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the screens' tests share: the backend, a signed-in user, and the activity a screen started. */
object ScreensB {

    /** Starts the backend and signs a user in. */
    fun start(userId: Long) {
        TestBackend.start()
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

    /** Lets the app run (main looper and requests) until [done] holds, for at most thirty seconds. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) AppRunner.settle()
    }

    /** The activity the app asked Android to start last. */
    fun startedIntent(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
