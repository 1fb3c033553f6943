/*
 * Hosts a single PwHomeFragment in a ViewPager2 and hides the top bar. The view model comes from
 * Koin, built from this fragment's arguments, and is shared with the layout binding.
 */
package com.fenvivik.clouddisktye.module.container

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragment
import com.fenvivik.clouddisktye.databinding.FragmentContainerBinding
import com.fenvivik.clouddisktye.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ContainerFragment : MYBaseFragment<FragmentContainerBinding, ContainerViewModel>() {

    /**
     * The view model is resolved on first .value access. Passing arguments lets ContainerViewModel
     * read its options from the same Bundle.
     */
    val viewModelLazy: Lazy<ContainerViewModel> = viewModel {
        parametersOf(this.arguments)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        binding.viewModel = viewModelLazy.value
        binding.page = this
        // With viewLifecycleOwner, binding observers follow the view's lifecycle rather than the
        // fragment's, so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 1
            }

            override fun createFragment(position: Int): Fragment {
                return PwHomeFragment()
            }
        }

    }

    override fun showTopBar(): Boolean {
        return false
    }

    override fun getViewModel(): ContainerViewModel {
        return viewModelLazy.value
    }


}
