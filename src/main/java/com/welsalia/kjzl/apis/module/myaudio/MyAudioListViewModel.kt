/*
 * Loads pages of saved audio records from the shared Room database and wraps each record in a row
 * view model for the list fragment. loadArguments reads the mode from the intent_type argument,
 * and loadData then uses that mode to set each row's selected flag.
 */
package com.welsalia.kjzl.apis.module.myaudio

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.room.Room
import com.welsalia.base.arch.list.BaseListViewModel
import com.welsalia.kjzl.apis.data.db.CommonDataBase
import model.MyAudioItemViewModel
import org.koin.java.KoinJavaComponent

class MyAudioListViewModel(app: Application) :
    BaseListViewModel<MyAudioItemViewModel>(app) {
    var intentType = MyAudioListFragment.defaultType
    override fun loadData(): List<MyAudioItemViewModel> {
        // Lazily create the shared database instance
        if (CommonDataBase.instance == null) {
            synchronized(CommonDataBase::class.java) {
                if (CommonDataBase.instance == null) {
                    CommonDataBase.instance = Room.databaseBuilder(
                        KoinJavaComponent.inject<Context>(Application::class.java).value,
                        CommonDataBase::class.java, "kjzl_common_db"
                    ).allowMainThreadQueries().build()
                }
            }
        }
        // Fetches the base class's current page with a page size of 10.
        return CommonDataBase.instance!!.audioFileDao().queryPage(page, 10).map { audioFile ->
            MyAudioItemViewModel(audioFile).apply {
                // Rows are marked selected only in normal mode (0).
                selected.set(intentType == MyAudioListFragment.defaultType)
            }
        }
    }

    override fun loadArguments(bundle: Bundle?) {
        // With a null bundle, the mode stays at defaultType.
        bundle?.apply {
            intentType = getInt(MyAudioListFragment.intentType)
        }
    }
}
