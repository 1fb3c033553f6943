/*
 * Demo fragment that shows two TestListFragment pages under a tab strip with custom tab views. The
 * tabTitles list fixes the page count, offscreen limit, page titles and tab labels, so its indexes
 * must line up with adapter positions. After the adapter is set, setupWithViewPager creates the
 * tabs, the loop swaps in inflated custom views, and a selection listener then keeps the selected
 * title white and the others black.
 */
package com.fenvivik.clouddisktye.module.test_tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.FragmentTestTabBinding
import com.fenvivik.clouddisktye.module.base.MYBaseFragment
import com.fenvivik.clouddisktye.module.test_tab.test_list.TestListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tab测试Demo
 */
class TestTabFragment : MYBaseFragment<FragmentTestTabBinding, TestTabViewModel>() {

    /**
     * Resolved lazily through Koin and scoped to this fragment; getViewModel hands this same
     * instance to the base class.
     */
    private val vm: TestTabViewModel by viewModel()

    private val tabTitles = listOf("Tab栏一号", "Tab栏二号")

    override fun getViewModel(): TestTabViewModel {
        return vm
    }

    override fun showTopBar(): Boolean {
        return false
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        binding.run {
            page = this@TestTabFragment
            viewModel = this@TestTabFragment.vm
            // Using viewLifecycleOwner ties data-bound LiveData to the view, so bindings stop when
            // the view is destroyed even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
        }

        topBar?.title = ""

        //设置缓存数量
        binding.run {
            // With two titles the limit is 2, which keeps both pages alive while either one is
            // shown.
            viewPager.offscreenPageLimit = tabTitles.size
        }

        //设置Adapter
        binding.run {
            viewPager.run {
                adapter = object :
                    FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    override fun getCount(): Int {
                        return tabTitles.size
                    }

                    override fun getItem(position: Int): Fragment {
                        // Pages are created through the fragment factory by class name, and the
                        // position argument, 0 or 1, tells each instance which tab it belongs to.
                        val fragment = childFragmentManager.fragmentFactory.instantiate(
                            requireContext().classLoader,
                            TestListFragment::class.java.name
                        )
                        fragment.arguments = Bundle().apply { putInt("position", position) }
                        return fragment
                    }

                    override fun getPageTitle(position: Int): CharSequence {
                        return tabTitles[position]
                    }

                    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                        `object` as Fragment
                        super.setPrimaryItem(container, position, `object`)
                    }
                }
            }
        }

        binding.run {
            // setupWithViewPager builds one tab per adapter page, so tabCount equals
            // tabTitles.size and tabTitles[index] stays in range.
            tabLayout.setupWithViewPager(viewPager)

            for (index  in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(index)

                tab?.let {
                    val tabText = tabTitles[index]
                    val tabView =
                        LayoutInflater.from(requireContext()).inflate(R.layout.layout_tab_item, null)
                    tabView.findViewById<TextView>(R.id.titleText)!!.text = tabText
                    it.customView = tabView
                }

                // The first tab starts selected, so it gets the white style by hand; the listener
                // added below only reacts to later changes.
                if (index == 0) {
                    tab?.customView?.findViewById<TextView>(R.id.titleText)?.let { titleText ->
                        TextViewCompat.setTextAppearance(titleText, R.style.WhiteTabLayoutTextStyle)
                    }
                } else {
                    tab?.customView?.findViewById<TextView>(R.id.titleText)?.let { titleText ->
                        TextViewCompat.setTextAppearance(titleText, R.style.BlackTabLayoutTextStyle)
                    }
                }
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Both the custom view and its titleText are checked first, so a tab
                        // without the custom layout is left as it is.
                        if (it.customView != null && it.customView!!.findViewById<TextView>(R.id.titleText) != null) {
                            TextViewCompat.setTextAppearance(
                                it.customView!!.findViewById<TextView>(R.id.titleText)!!,
                                R.style.BlackTabLayoutTextStyle
                            )
                        }
                    }

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        if (it.customView != null && it.customView!!.findViewById<TextView>(R.id.titleText) != null) {
                            TextViewCompat.setTextAppearance(
                                it.customView!!.findViewById<TextView>(R.id.titleText)!!,
                                R.style.WhiteTabLayoutTextStyle
                            )
                        }
                    }
                }
            })
        }
    }


}
