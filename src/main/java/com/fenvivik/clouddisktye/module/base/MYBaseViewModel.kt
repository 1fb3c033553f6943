/*
 * Open view model base that only passes the application to AhzyViewModel.
 */
package com.fenvivik.clouddisktye.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

open class MYBaseViewModel(app: Application) : AhzyViewModel(app)
