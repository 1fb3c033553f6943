/*
 * Splash screen built on AhzySplashActivity that supplies the progress layout, the ad slots and
 * the splash ad id. It mirrors loadProgress into a progress bar and opens the home tab screen when
 * the base class calls toMainPage.
 */
package com.fenvivik.clouddisktye.module.splash

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.module.home_tab.HomeTabActivity
import util.StatusBarUtils

class SplashActivity : AhzySplashActivity() {

    /**
     * Nullable because the view only exists after onCreate finds it, so the observer updates it
     * through a safe call.
     */
    private var progressBar: ProgressBar? = null

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    /**
     * 获取并设置显示的进度条布局Id
     */
    override fun getProgressLayoutId(): Int {
        return R.layout.common_ui_splash_progress_bar
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.makeTransparent(this)
        StatusBarUtils.layoutBehind(this)
        progressBar = findViewById(R.id.progress_bar)
        // 用进度条展示加载进度
        loadProgress.observe(this, Observer { value ->
            progressBar?.setProgress(value)
        })
    }

    override fun afterInit() {
    }

    override fun toMainPage() {
        // 回到已有的首页实例，不重复创建
        IntentStarter(this).apply {
            // Besides reusing the existing HomeTabActivity, CLEAR_TOP finishes any activities
            // stacked above it in the task before the intent is delivered.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.startActivity(
            HomeTabActivity::class.java, null
        )
    }


    /**
     * @return 插屏与激励视频广告位配置列表
     */
    override fun getAdConfigs(): List<AhzySplashActivity.AdConfig> {
        return listOf(
            AhzySplashActivity.AdConfig(arrayOf("YOUR_INTERSTITIAL_AD_ID"), TopOnGlobalCallBack.AdType.INTERSTITIAL),
            AhzySplashActivity.AdConfig(arrayOf("YOUR_REWARD_AD_ID"), TopOnGlobalCallBack.AdType.REWARD)
        )
    }

    /**
     * @return String 开屏广告组
     */
    override fun getSplashAdId(): String {
        return "YOUR_SPLASH_AD_ID"
    }
}
