package com.fenvivik.clouddisktye.module.container

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragment
import com.fenvivik.clouddisktye.databinding.FragmentContainerBinding
import com.fenvivik.clouddisktye.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ContainerFragment : MYBaseFragment() {

    /**
     * The fragment's arguments Bundle, possibly null, is handed to the view model's bundle
     * constructor parameter.
     */
    val viewModelLazy: Lazy<ContainerViewModel> = viewModel {
        parametersOf(this.arguments)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        requireBinding<FragmentContainerBinding>().viewModel = viewModelLazy.value
        requireBinding<FragmentContainerBinding>().page = this
        // The view lifecycle is used so that bound observers stop when the view is destroyed, not
        // the fragment.
        requireBinding<FragmentContainerBinding>().lifecycleOwner = viewLifecycleOwner

        requireBinding<FragmentContainerBinding>().viewPager.offscreenPageLimit = 1
        // There is a single page, and it is always a new PwHomeFragment.
        requireBinding<FragmentContainerBinding>().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                return PwHomeFragment()
            }
        }

    }

    override fun isNeedTopBack(): Boolean {
        return false
    }

    /**
     * Returns the same lazily created instance that the binding uses.
     */
    override fun createViewModel(): BaseViewModel {
        return viewModelLazy.value
    }


}
