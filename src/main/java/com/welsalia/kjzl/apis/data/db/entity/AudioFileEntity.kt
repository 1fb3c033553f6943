/*
 * Room row for tb_audio_file holding a file's name, duration and path; a null id lets Room assign
 * one on insert.
 */
package com.welsalia.kjzl.apis.data.db.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "tb_audio_file")
@Parcelize
data class AudioFileEntity(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    var name: String,
    val duration: Long,
    var path: String
) : Parcelable
