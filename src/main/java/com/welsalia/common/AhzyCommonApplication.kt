package com.welsalia.common

import android.app.Activity
import android.app.Application
import app.context.AppContext
import app.log.LogUtils
import app.di2.audioModule
import com.fenvivik.clouddisktye.di.containerModule
import com.fenvivik.clouddisktye.di.netModule
import com.fenvivik.clouddisktye.di.screensBModule
import com.fenvivik.clouddisktye.di.screensAModule
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.net.ahzyModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.io.File

/**
 * The app's Application: starts Koin with the app's modules, the tree's own first.
 */
open class AhzyCommonApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.appContext = this
        LogUtils.logDir = File(filesDir, "http_log")
        // Koin's context is process-wide; a host that creates a new Application in the same
        // process (Robolectric does, once a test) gets a fresh one.
        stopKoin()
        startKoin {
            androidContext(this@AhzyCommonApplication)
            modules(audioModule, netModule, ahzyModule, screensAModule, screensBModule, containerModule)
        }
    }

    /** A tap on an audit ad shown on [activity]; the app decides where it goes (the library: nowhere). */
    open fun handleAuditAdClick(activity: Activity, material: AuditAdMaterial) {}
}
