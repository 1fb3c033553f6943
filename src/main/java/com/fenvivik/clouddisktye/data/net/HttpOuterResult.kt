package com.fenvivik.clouddisktye.data.net

/**
 * The backend's reply to every call: code 200 on success, else msg tells why.
 */
class HttpOuterResult<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
    val requestId: String? = null,
)
