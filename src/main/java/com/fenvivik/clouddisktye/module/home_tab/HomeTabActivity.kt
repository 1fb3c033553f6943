package com.fenvivik.clouddisktye.module.home_tab

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.ActivityHomeTabBinding
import com.fenvivik.clouddisktye.module.base.MYBaseActivity
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel
import com.fenvivik.clouddisktye.module.container.ContainerFragment
import com.fenvivik.clouddisktye.module.mine.MineFragment
import com.fenvivik.clouddisktye.module.test_tab.TestTabFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The main page: the app's tabs under a bottom tab bar.
 */
class HomeTabActivity : MYBaseActivity<ActivityHomeTabBinding, MYBaseViewModel>() {

    /**
     * Each tab's title and page. The home page (HomePageFragment) and "my files"
     * (MiddlePageFragment) join, first and second, as they come into the build: they wait for the
     * editors' app.common.AppHelper (the home page's picker image engine) and
     * app.audio4.AudioUtils (the file rows' click guard).
     */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.home_tab_password to { ContainerFragment() },
        R.string.home_tab_test to { TestTabFragment() },
        R.string.home_tab_mine to { MineFragment() }
    )

    private val vm by lazy { ViewModelProvider(this)[MYBaseViewModel::class.java] }

    override fun getViewModel() = vm

    override fun showTopBar() = false

    override fun initView(savedInstanceState: Bundle?) {
        // Pages switch by the tab bar only: the lists inside them scroll sideways too.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int) = tabs[position].second()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(tabs[position].first)
        }.attach()
    }

    /**
     * The tab pages start their pickers from this activity and read the results themselves: the
     * result goes to the page shown, the one that started the picker.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
