package com.welsalia.common.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

/** The view model base of the app's pages. */
open class AhzyViewModel(app: Application) : BaseViewModel(app)
