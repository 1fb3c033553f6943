/*
 * Parcelable data bean for one audio item, holding file, timing, content and voice-package fields.
 * The selected flag lives outside the primary constructor, so Parcelize does not write it, and
 * equals, hashCode and toString ignore it. Both secondary constructors build an empty item in
 * which nullable fields are null and numeric fields are zero.
 */
package com.welsalia.kjzl.apis.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize

@Parcelize
class AudioContBean(
    var name: String?,
    var path: String?,
    var createTime: Long?,
    var updateTime: Long?,
    var size: Long,
    var duration: Long,
    var content: String?,
    val url: String?,
    val voicePackageId: Int,
    var timeFormat: String?,
    var fileType: String?,
) : Parcelable {
    /**
     * Selection state for data binding; it is false on every new or unparceled instance.
     */
    val selected = ObservableBoolean(false)

    constructor() : this(
        null, null, null, null, 0, 0, null, null, 0, null, null,
    )

    /**
     * The Int argument is discarded, so this gives the same empty item as the no-arg constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this(
        null, null, null, null, 0, 0, null, null, 0, null, null,
    )

    /**
     * Compares all eleven constructor properties, so two items that differ only in selected are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioContBean) return false

        if (name != other.name) return false
        if (path != other.path) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (size != other.size) return false
        if (duration != other.duration) return false
        if (content != other.content) return false
        if (url != other.url) return false
        if (voicePackageId != other.voicePackageId) return false
        if (timeFormat != other.timeFormat) return false
        return fileType == other.fileType
    }

    /**
     * Folds every field with multiplier 31, counting null as 0; an empty item hashes to 0. Most
     * fields are var, so changing one after the item goes into a hash set changes its hash.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + voicePackageId.hashCode()
        result = 31 * result + (timeFormat?.hashCode() ?: 0)
        result = 31 * result + (fileType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AudioContBean(name=$name, path=$path, createTime=$createTime, updateTime=$updateTime, size=$size, duration=$duration, content=$content, url=$url, voicePackageId=$voicePackageId, timeFormat=$timeFormat, fileType=$fileType)"
    }
}
