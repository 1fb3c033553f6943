package com.fenvivik.clouddisktye.data.bean

/**
 * The account's storage: space used and the limit.
 */
class AccountSpaceResponse(
    val totalStorageUsedMb: String?,
    val storageLimitGb: String?,
)
