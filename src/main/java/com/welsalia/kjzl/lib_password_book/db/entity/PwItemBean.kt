package com.welsalia.kjzl.lib_password_book.db.entity

import android.os.Parcelable
import androidx.annotation.Nullable
import androidx.databinding.ObservableBoolean
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Column names follow property names, except itemPassword, whose column is ItemPassword with a
 * capital I.
 */
@Entity(tableName = "pw_item_table")
@Parcelize
data class PwItemBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    @ColumnInfo
    @Nullable
    var pwCategoryId: Long? = null,
    @ColumnInfo
    var itemCategory: String? = null,
    @ColumnInfo
    var itemAccount: String? = null,
    @ColumnInfo(name = "ItemPassword")
    var itemPassword: String? = null,

    @Transient var swich: ObservableBoolean = ObservableBoolean(false)
) : Parcelable
