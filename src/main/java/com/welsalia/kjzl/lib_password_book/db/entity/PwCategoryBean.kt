/*
 * Room entity and Parcelable model for one password category row, holding its name, number, icon,
 * color and a linked item id; an id left null lets Room generate it on insert.
 */
package com.welsalia.kjzl.lib_password_book.db.entity

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * isShow is transient, so Room keeps it out of the table.
 */
@Entity(tableName = "pw_category_table")
@Parcelize
data class PwCategoryBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    @ColumnInfo(name = "pwCategoryName")
    var pwCategoryName: String? = null,
    @ColumnInfo(name = "pwCategoryNum")
    var pwCategoryNum: Long = 0L,
    @ColumnInfo(name = "pwCategoryIcon")
    var pwCategoryIcon: String? = null,
    @ColumnInfo(name = "pwCategoryColor")
    var pwCategoryColor: Int = 0,
    @ColumnInfo(name = "pwCategoryItemId")
    var pwCategoryItemId: Long? = null,
    @Transient var isShow: ObservableBoolean = ObservableBoolean(false)
) : Parcelable
