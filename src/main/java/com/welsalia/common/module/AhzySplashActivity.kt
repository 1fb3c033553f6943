package com.welsalia.common.module

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.splash.SplashAdHelper

/**
 * The launch page: shows the progress layout, loads the ad placements of [getAdConfigs], shows the
 * splash ad of [getSplashAdId], then fills [loadProgress] and opens the main page.
 */
abstract class AhzySplashActivity : AppCompatActivity() {

    /** Ad placement ids of one ad type, loaded ahead for the pages. */
    class AdConfig(val placementIds: Array<String>, val adType: TopOnGlobalCallBack.AdType)

    /** Loading progress, 0 to 100. */
    val loadProgress = MutableLiveData(0)

    abstract fun getProgressLayoutId(): Int

    /** Runs once the progress layout is shown. */
    abstract fun afterInit()

    abstract fun toMainPage()

    abstract fun getAdConfigs(): List<AdConfig>

    abstract fun getSplashAdId(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getProgressLayoutId())
        afterInit()
        for (config in getAdConfigs()) {
            TopOnGlobalCallBack.preload(this, config.placementIds, config.adType)
        }
        SplashAdHelper(this, getSplashAdId()).show {
            loadProgress.value = 100
            toMainPage()
            finish()
        }
    }
}
