/*
 * Room DAO over tb_audio_file: a paged read, plus delete and update matched on the entity's id.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update
import com.welsalia.kjzl.apis.data.db.entity.AudioFileEntity

/**
 * The saved audio records of tb_audio_file; pages are counted from 1.
 */
@Dao
interface AudioFileDao {

    /**
     * Page 1 gives offset 0, and page 3 with size 20 skips 40 rows. There is no ORDER BY, so row
     * order is whatever SQLite returns.
     */
    @Query("SELECT * FROM tb_audio_file LIMIT :pageSize OFFSET (:page - 1) * :pageSize")
    fun queryPage(page: Int, pageSize: Int): List<AudioFileEntity>

    @Delete
    fun delete(entity: AudioFileEntity)

    @Update
    fun update(entity: AudioFileEntity)
}
