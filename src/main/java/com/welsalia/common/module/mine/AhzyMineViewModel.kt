package com.welsalia.common.module.mine

import android.app.Application
import com.welsalia.common.module.base.AhzyViewModel

/** The view model base of the "mine" tab. */
open class AhzyMineViewModel(app: Application) : AhzyViewModel(app)
