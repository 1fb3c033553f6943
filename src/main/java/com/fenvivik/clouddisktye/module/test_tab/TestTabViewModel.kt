/*
 * Empty view model for the tab demo, passing the Application to MYBaseViewModel.
 */
package com.fenvivik.clouddisktye.module.test_tab

import android.app.Application
import com.fenvivik.clouddisktye.module.base.MYBaseViewModel

class TestTabViewModel(app: Application) : MYBaseViewModel(app) {

}
