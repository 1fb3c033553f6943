package com.welsalia.common.net

import okhttp3.ResponseBody
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The library's own calls: the update APK download (an absolute URL).
 */
interface AhzyApi {

    @Streaming
    @GET
    suspend fun downloadApk(@Url url: String): ResponseBody
}

/**
 * Koin definitions of the library's API; requests carry absolute URLs, so the base URL is only
 * Retrofit's required placeholder and is never called.
 */
val ahzyModule = module {
    single<AhzyApi> {
        Retrofit.Builder().baseUrl("http://localhost/").build().create(AhzyApi::class.java)
    }
}
