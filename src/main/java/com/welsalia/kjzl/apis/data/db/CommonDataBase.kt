package com.welsalia.kjzl.apis.data.db

import dao.AudioFileDao
import androidx.room.Database
import androidx.room.RoomDatabase
import com.welsalia.kjzl.apis.data.db.entity.AudioFileEntity

/**
 * Room builds the implementation; version 1 with no exported schema.
 */
@Database(entities = [AudioFileEntity::class], version = 1, exportSchema = false)
abstract class CommonDataBase : RoomDatabase() {

    //暴露AudioFileDao
    abstract fun audioFileDao(): AudioFileDao

    /**
     * instance stays null until a caller builds it under a lock on this class, then is reused.
     */
    companion object {

        //使用单例模式
        @JvmField
        var instance: CommonDataBase? = null


    }
}
