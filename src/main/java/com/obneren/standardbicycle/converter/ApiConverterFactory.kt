/*
 * Plugs into Retrofit to turn every request object into a JSON body and every response body into
 * its declared type. Requests go out as plain JSON until a session id is stored in KVUtil. After
 * that, each body is wrapped in BaseRequest with a signature over its params JSON. Responses are
 * parsed with a Gson adapter for the endpoint's return type and must be a BaseResponse. A
 * login-expired codeId makes the call throw. Both directions use the Gson given to the factory, by
 * default myGson with its date format.
 */
package com.obneren.standardbicycle.converter

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.BaseRequest
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.utilities.CommonUtils

import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 *描述：retrofit 转换器
 */
class ApiConverterFactory(private val gson: Gson = myGson) :Converter.Factory() {

    /**
     * Every request body goes through MyRequestConverter, whatever its declared type.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The declared type is never consulted, so whatever object is passed is serialized by
        // Gson.
        return MyRequestConverter<Any?>(
            gson
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The response converter casts each result to BaseResponse, so every endpoint's return
        // type must extend it or a ClassCastException is thrown.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return MyResponseConverter(
            adapter
        )
    }

    /**
     * Holds only the Gson and keeps no state between requests.
     */
    class MyRequestConverter<F> constructor(val myGson: Gson) :Converter<F, RequestBody> {
        override fun convert(value: F): RequestBody? {
            // Read on every conversion, so a login or logout takes effect on the next request
            // without rebuilding Retrofit.
            val sessionId = KVUtil.getString(Constant.SESSION_ID_KV)
            // With no stored session id, the body is sent as plain JSON, unsigned and unwrapped.
            if (sessionId.isNullOrEmpty()){
                //未登录
                val json = myGson.toJson(value)

                // Both branches send MEDIA_TYPE_JSON, so the Content-Type names utf-8 either way.
                return json.toRequestBody(MEDIA_TYPE_JSON)
            }

            val paramsJson = myGson.toJson(value)
            Log.i("paramsJson",paramsJson?:"---")

            // The signature covers the exact params JSON, which is then wrapped with the value in
            // BaseRequest. If signing throws, the request fails instead of going out without them.
            val reqJson = try {
                val sign = CommonUtils.getSign(paramsJson)
                val request = BaseRequest(value, sign)
                myGson.toJson(request)
            }catch (e:Exception){
                e.printStackTrace()
                throw e
            }
            Log.i("reqJson",reqJson)
            return reqJson.toRequestBody(MEDIA_TYPE_JSON)
        }
    }

    /**
     * T is whatever the adapter produces. The BaseResponse cast below is only a check and does not
     * change the returned value.
     */
    class MyResponseConverter<T> constructor(val adapter: TypeAdapter<T>) :Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T {

            // finally closes the body even when parsing or the expiry check throws.
            return try {
                // The whole body is read into one string first. A JSON null parses to null, which
                // the non-null cast below rejects with an exception.
                val result = adapter.fromJson(value.string())
                val response = result as BaseResponse<*>
                // A codeId of TOKEN_EXPIRED means the login has expired. Throwing fails the call
                // instead of returning the response.
                if (response.codeId == Constant.TOKEN_EXPIRED){
                    //登录过期
                    throw RuntimeException("登录过期")
                }
                // Returned as the adapter's own type, so the caller gets the endpoint's full
                // BaseResponse parameterization.
                result
            }finally {
                value.close()
            }
        }
    }

    companion object {
        /**
         * Same as calling the constructor with the default Gson.
         */
        fun create(): ApiConverterFactory = ApiConverterFactory()

        val MEDIA_TYPE_JSON = "application/json;charset=utf-8".toMediaTypeOrNull()

        /**
         * Each read builds a new Gson, and dates are parsed as "yyyy-MM-dd HH:mm:ss".
         */
        val myGson: Gson get() {
            return GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
        }
    }


}
