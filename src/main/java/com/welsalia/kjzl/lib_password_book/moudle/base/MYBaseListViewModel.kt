/*
 * Base for list view models in this module. It exposes one process-wide DatabaseHolder as
 * repository and creates that holder on first use.
 */
package com.welsalia.kjzl.lib_password_book.moudle.base

import android.app.Application
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.kjzl.lib_password_book.common.DatabaseHolder

abstract class MYBaseListViewModel<T>(app: Application) : BaseListViewModel<T>(app) {

    /**
     * The first check skips the lock once an instance exists. The second check, made under the
     * class lock, stops a caller that waited from replacing an instance set meanwhile.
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
