package model

import android.text.format.DateUtils
import androidx.databinding.ObservableBoolean
import com.welsalia.kjzl.apis.data.db.entity.AudioFileEntity

/**
 * One row of "my audio": the record (its length shown as the description), whether its actions
 * (share, rename, delete) show, and whether it is the one playing.
 */
class MyAudioItemViewModel(@JvmField val entity: AudioFileEntity) {
    @JvmField
    val selected = ObservableBoolean(false)

    @JvmField
    val playing = ObservableBoolean(false)

    val desc: String
        get() = DateUtils.formatElapsedTime(entity.duration / 1000)
}
