/*
 * Builds one shared Retrofit instance from settings the caller assigns beforehand. BASE_URL,
 * converter and the optional headerInterceptor are read once, by the lazy builder on the first
 * create call, so later assignments have no effect. The OkHttp client logs full bodies and uses
 * 70-second read, write and connect timeouts.
 */
package com.obneren.libnetwork.basenet

import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

object ServiceCreator {
    var BASE_URL: String? = null
    var converter: Converter.Factory? = null
    var headerInterceptor: Interceptor? = null

    private val httpBuilder = OkHttpClient.Builder()
        .addInterceptor(
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        )
        .readTimeout(70, TimeUnit.SECONDS)
        .writeTimeout(70, TimeUnit.SECONDS)
        .connectTimeout(70, TimeUnit.SECONDS)

    init {
        // Created but never installed on the client
        val manager: TrustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            }

            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return arrayOf()
            }

        }
    }

    /**
     * If either required setting is null, the first access throws, and the lazy initializer runs
     * again on the next access.
     */
    private val builder: Retrofit.Builder by lazy {
        BASE_URL?.let { baseUrl ->
            converter?.let {
                headerInterceptor?.let {
                    // Added after the logging interceptor, so the logged request does not show
                    // headers that this interceptor adds.
                    httpBuilder.addInterceptor(it)
                }
                Retrofit.Builder().baseUrl(baseUrl).client(httpBuilder.build())
                    .addConverterFactory(converter!!)
            } ?: throw RuntimeException("Converter.Factory need initialed")
        } ?: throw RuntimeException("BASE_URL need initial first!")
    }

    private val retrofit: Retrofit by lazy { builder.build() }

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
