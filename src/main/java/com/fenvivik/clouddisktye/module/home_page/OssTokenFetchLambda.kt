/*
 * Suspending shortcut that returns api.getOssToken() as is, with no loading, toast or state
 * change.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.fenvivik.clouddisktye.data.bean.TokenResponse
import com.fenvivik.clouddisktye.data.net.HttpOuterResult

suspend fun HomePageViewModel.getOssTokenFromApi(): HttpOuterResult<TokenResponse> {
    return api.getOssToken()
}
