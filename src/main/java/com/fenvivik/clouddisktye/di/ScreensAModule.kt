package com.fenvivik.clouddisktye.di

import com.fenvivik.clouddisktye.module.filelist.DiskFileListViewModel
import com.fenvivik.clouddisktye.module.home_page.HomePageViewModel
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageViewModel
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the home tab, the "my files" tab, move/copy and the lists by type.
 */
val screensAModule = module {
    viewModel { HomePageViewModel(androidApplication(), get()) }
    viewModel { MiddlePageViewModel(androidApplication(), get()) }
    viewModel { MoveCopyFileViewModel(androidApplication(), get()) }
    viewModel { DiskFileListViewModel(androidApplication(), get()) }
}
