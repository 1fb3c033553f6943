/*
 * Empty list view model base that forwards the application to AhzyListViewModel.
 */
package com.fenvivik.clouddisktye.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyListViewModel

abstract class MYBaseListViewModel<T>(app: Application) : AhzyListViewModel<T>(app)
