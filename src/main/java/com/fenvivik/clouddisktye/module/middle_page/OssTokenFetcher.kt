package com.fenvivik.clouddisktye.module.middle_page

/**
 * 从后台获取 OSS 上传的临时 STS 凭证。
 */
class OssTokenFetcher(private val model: MiddlePageViewModel) {
    /**
     * There is no catch here, so an API failure propagates to the caller.
     */
    suspend operator fun invoke() = model.api.getOssToken()
}
