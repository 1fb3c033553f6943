package com.fenvivik.clouddisktye.di

import com.fenvivik.clouddisktye.data.net.MyApi
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Properties

/**
 * The setting that names the backend's base URL: a key of clouddisk.properties on the class path;
 * a JVM system property of the same name takes precedence.
 */
const val API_URL_SETTING = "clouddisk.api.url"

fun apiBaseUrl(): String = System.getProperty(API_URL_SETTING)
    ?: MyApi::class.java.classLoader!!.getResourceAsStream("clouddisk.properties").use { Properties().apply { load(it) } }
        .getProperty(API_URL_SETTING)

/**
 * The cloud disk's network: MyApi over Retrofit, OkHttp and Gson.
 */
val netModule = module {
    single { OkHttpClient.Builder().build() }
    single<MyApi> {
        Retrofit.Builder()
            .baseUrl(apiBaseUrl())
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MyApi::class.java)
    }
}
