/*
 * Room database holding the category and item tables at schema version 1, with one abstract DAO
 * accessor per table for Room to implement.
 */
package com.welsalia.kjzl.lib_password_book.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean
import app.password.dao.CategoryDao
import app.password.dao.ItemDao

@Database(entities = [PwCategoryBean::class, PwItemBean::class], version = 1, exportSchema = false)
abstract class PwDatabase : RoomDatabase() {

    companion object {
        /**
         * Shared reference that starts null; callers must assign it before use.
         */
        var instance: PwDatabase? = null
    }

    abstract fun getPwCategoryDao(): CategoryDao
    abstract fun getPwItemDao(): ItemDao
}
