package com.welsalia.common

import android.app.Application
import app.context.AppContext
import app.di2.audioModule
import com.fenvivik.clouddisktye.di.containerModule
import com.fenvivik.clouddisktye.di.netModule
import com.fenvivik.clouddisktye.di.screensBModule
import com.fenvivik.clouddisktye.di.screensAModule
import com.welsalia.common.net.ahzyModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The app's Application: starts Koin with the app's modules, the tree's own first.
 */
open class AhzyCommonApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.appContext = this
        // Koin's context is process-wide; a host that creates a new Application in the same
        // process (Robolectric does, once a test) gets a fresh one.
        stopKoin()
        startKoin {
            androidContext(this@AhzyCommonApplication)
            modules(audioModule, netModule, ahzyModule, screensAModule, screensBModule, containerModule)
        }
    }
}
