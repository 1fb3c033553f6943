/*
 * Base for non-list view models in this module. It uses the same lazy, shared DatabaseHolder setup
 * as MYBaseListViewModel and exposes the holder as repository.
 */
package com.welsalia.kjzl.lib_password_book.moudle.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.kjzl.lib_password_book.common.DatabaseHolder

open class MYBaseViewModel(app: Application) : BaseViewModel(app) {

    /**
     * A holder already created by any view model or by PwHomeFragment.onResume is reused, not
     * rebuilt.
     */
    val repository: DatabaseHolder = run {
        if (DatabaseHolder.instance == null) {
            synchronized(DatabaseHolder::class.java) {
                if (DatabaseHolder.instance == null) {
                    DatabaseHolder.instance = DatabaseHolder()
                }
            }
        }
        DatabaseHolder.instance
    }!!

}
