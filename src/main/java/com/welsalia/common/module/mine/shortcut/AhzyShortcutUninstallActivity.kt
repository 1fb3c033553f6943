package com.welsalia.common.module.mine.shortcut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welsalia.common.R

/** Tells how to take the app's shortcuts off the home screen. */
class AhzyShortcutUninstallActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ahzy_activity_shortcut_uninstall)
    }
}
