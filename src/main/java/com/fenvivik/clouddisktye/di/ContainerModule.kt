/*
 * Koin module that declares the view models of the container screen and of the four password book
 * screens, each built with the Android application.
 */
package com.fenvivik.clouddisktye.di

import android.os.Bundle
import com.fenvivik.clouddisktye.module.container.ContainerViewModel
import com.welsalia.kjzl.lib_password_book.moudle.home.PwHomeFragmentViewModel
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragmentViewModel
import com.welsalia.kjzl.lib_password_book.moudle.page.PwAddFragmentViewModel
import com.welsalia.kjzl.lib_password_book.moudle.search.PwSearchFragmentViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The container tab and its password book.
 */
val containerModule = module {
    // This definition takes a nullable Bundle as a destructured parameter, so whoever requests it
    // has to pass that Bundle. The other four definitions need no parameters.
    viewModel { (bundle: Bundle?) -> ContainerViewModel(androidApplication(), bundle) }
    viewModel { PwHomeFragmentViewModel(androidApplication()) }
    viewModel { PwItemFragmentViewModel(androidApplication()) }
    viewModel { PwAddFragmentViewModel(androidApplication()) }
    viewModel { PwSearchFragmentViewModel(androidApplication()) }
}
