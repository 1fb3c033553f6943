package com.welsalia.common.data.bean

/**
 * The signed-in user. [vipExpireTime] (ms since the epoch) is when the paid membership ends; 0 for
 * a user who never paid.
 */
data class User(
    val id: Long,
    val nickName: String,
    val vipExpireTime: Long = 0L
)
