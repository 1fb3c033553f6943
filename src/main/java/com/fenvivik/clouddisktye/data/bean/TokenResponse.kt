package com.fenvivik.clouddisktye.data.bean

/**
 * Temporary STS credentials for the object store.
 */
class TokenResponse(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val securityToken: String?,
)
