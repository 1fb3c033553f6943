/*
 * Creates one DatabaseHolder and one Room PwDatabase lazily, each with double-checked locking. The
 * two DAO getters go through getDatabase on every read. The database file password.db is built
 * from the Application that Koin supplies, and it allows main-thread queries. DAO calls from click
 * handlers therefore run synchronously on the UI thread.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.app.Application
import androidx.room.Room
import com.welsalia.kjzl.lib_password_book.db.PwDatabase
import app.password.dao.CategoryDao
import app.password.dao.ItemDao
import org.koin.java.KoinJavaComponent

class DatabaseHolder {

    /**
     * This is a getter, not a stored DAO; after the first build, getDatabase only returns the
     * existing instance.
     */
    val categoryDao: CategoryDao get() = getDatabase().getPwCategoryDao()

    val accountDao: ItemDao get() = getDatabase().getPwItemDao()

    companion object {
        @JvmField
        var instance: DatabaseHolder? = null

        // The outer null check skips the lock once an instance exists. The inner check stops two
        // threads that both passed the outer check from creating two holders.
        fun getInstance(): DatabaseHolder {
            if (instance == null) {
                synchronized(DatabaseHolder::class.java) {
                    if (instance == null) {
                        instance = DatabaseHolder()
                    }
                }
            }
            // The instance is non-null here, because the block above assigns it whenever it was
            // null.
            return instance!!
        }

        private fun getDatabase(): PwDatabase {
            if (PwDatabase.instance == null) {
                synchronized(PwDatabase::class.java) {
                    if (PwDatabase.instance == null) {
                        // The Application is resolved from Koin only on the first build, so Koin
                        // must be started before the first DAO access.
                        PwDatabase.instance = Room.databaseBuilder(
                            KoinJavaComponent.inject<Application>(Application::class.java).value,
                            PwDatabase::class.java,
                            "password.db"
                        ).allowMainThreadQueries().build()
                    }
                }
            }
            return PwDatabase.instance!!
        }
    }
}
