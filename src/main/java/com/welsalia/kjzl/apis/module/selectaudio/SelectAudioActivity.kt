/*
 * Hosts a two-tab pager for picking an audio file and returns the picked file to the caller.
 * initView reads "type" from the launching intent and builds both pages through the fragment
 * factory, each with an "intent_type" argument of 1. When a list page reports a chosen
 * AudioContBean through setResultAndFinish, the result is packed according to type, result code
 * 200 is set and the activity closes. onNewIntent re-reads type so a relaunch into the existing
 * instance changes how the next result is packed.
 */
package com.welsalia.kjzl.apis.module.selectaudio

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.kjzl.apis.data.bean.AudioContBean
import com.welsalia.kjzl.apis.databinding.ActivityExtractAudioSelectAudioBinding
import com.welsalia.kjzl.apis.module.myaudio.MyAudioListFragment
import com.welsalia.kjzl.apis.module.selectaudio.allaudio.AllAudioListFragment
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.android.ext.android.inject

class SelectAudioActivity : BaseVMActivity<ActivityExtractAudioSelectAudioBinding, BaseViewModel>() {

    /**
     * A plain BaseViewModel built from the Koin-injected Application; getViewModel hands back this
     * same instance.
     */
    private val viewModel = BaseViewModel(inject<Application>().value)

    /**
     * The default of 1 only lasts until initView, which reads the extra with a default of 0, so an
     * intent without "type" leads to the single-path list branch in setResultAndFinish.
     */
    var type = 1


    override fun initView(savedInstanceState: Bundle?) {
        getBinding().lifecycleOwner = this
        topBar?.title = "选择音频"
        type = intent.getIntExtra("type", 0)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        getBinding().vpContent.offscreenPageLimit = 2
        getBinding().vpContent.adapter = object : FragmentPagerAdapter(supportFragmentManager){

            override fun getPageTitle(position: Int): CharSequence {
                return if (position==0) {
                    "快捷指令音频"
                } else {
                    "全部音频"
                }
            }

            override fun getCount(): Int {
                return 2
            }

            // Both pages receive intent_type 1, which hides the fragment's own top bar and lets a
            // row tap return a result to this activity.
            override fun getItem(position: Int): Fragment {
                val frag = if (position == 0) {
                    val pageIndex = MyAudioListFragment.Companion.pageIndex
                    val cls = MyAudioListFragment::class.java
                    supportFragmentManager.fragmentFactory.instantiate(
                        classLoader, cls.name
                    ).also { fragment ->
                        val intent = Bundle()
                        intent.putInt("intent_type",1)
                        fragment.arguments = intent
                    }
                } else {
                    val pageIndex = AllAudioListFragment.Companion.pageIndex
                    val cls = AllAudioListFragment::class.java
                    supportFragmentManager.fragmentFactory.instantiate(
                        classLoader, cls.name
                    ).also { fragment ->
                        val intent = Bundle()
                        intent.putInt("intent_type",1)
                        fragment.arguments = intent
                    }
                }
                return frag
            }
        }
        getBinding().tabLayout.setupWithViewPager(getBinding().vpContent)
    }


    fun setResultAndFinish(item: AudioContBean){
        val intent = Intent()
        // For type 1 the whole bean goes out under "audio_path_list"; otherwise the same key holds
        // a one-element list, for example ["/music/a.mp3"], and item.path may be null in it.
        if (type == 1) {
            intent.putExtra("audio_path_list", item)
        } else {
            val list = arrayListOf<String?>()
            list.add(item.path)
            intent.putStringArrayListExtra("audio_path_list", list)
        }
        // Callers must test for code 200, not RESULT_OK.
        setResult(200, intent)
        finish()
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only type is refreshed; getIntent still returns the earlier intent because setIntent is
        // not called.
        type = intent.getIntExtra("type", 0)
    }

    companion object {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }
}
