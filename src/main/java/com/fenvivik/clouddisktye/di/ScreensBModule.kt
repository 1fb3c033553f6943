package com.fenvivik.clouddisktye.di

import com.fenvivik.clouddisktye.module.download.MyDownloadViewModel
import com.fenvivik.clouddisktye.module.mine.MineViewModel
import com.fenvivik.clouddisktye.module.recycle.RecycleListViewModel
import com.fenvivik.clouddisktye.module.test_tab.TestTabViewModel
import com.fenvivik.clouddisktye.module.test_tab.test_list.TestListViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the search, favourites, recycle bin, downloads, mine and test tab screens.
 */
val screensBModule = module {
    viewModel { MineViewModel(androidApplication(), get()) }
    viewModel { MyDownloadViewModel(androidApplication()) }
    viewModel { RecycleListViewModel(androidApplication(), get()) }
    viewModel { TestTabViewModel(androidApplication()) }
    viewModel { TestListViewModel(androidApplication()) }
}
