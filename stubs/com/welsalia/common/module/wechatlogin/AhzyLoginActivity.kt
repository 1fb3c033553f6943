// Stand-in for the app's WeChat sign-in page (the WeChat SDK and its sign-in server are not served
// here): signs in a local user of this device and returns at once.
package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.R
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.User

class AhzyLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var id = prefs.getLong(KEY_USER_ID, 0L)
        if (id == 0L) {
            id = System.currentTimeMillis()
            prefs.edit().putLong(KEY_USER_ID, id).apply()
        }
        AhzyGlobalLiveData.oAhzyUserLiveData.value = User(id, getString(R.string.ahzy_login_local_user))
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** Opens the sign-in page for a result; [onResult] hears whether someone signed in. */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {
        private var launcher: ActivityResultLauncher<Intent>? = null
        var onResult: ((Boolean) -> Unit)? = null

        override fun onCreate(owner: LifecycleOwner) {
            launcher = registry.register("ahzy_login", owner, ActivityResultContracts.StartActivityForResult()) {
                onResult?.invoke(it.resultCode == Activity.RESULT_OK)
            }
        }

        fun launch(context: Context) {
            launcher?.launch(Intent(context, AhzyLoginActivity::class.java))
        }
    }

    private companion object {
        const val PREFS = "ahzy_login"
        const val KEY_USER_ID = "local_user_id"
    }
}
