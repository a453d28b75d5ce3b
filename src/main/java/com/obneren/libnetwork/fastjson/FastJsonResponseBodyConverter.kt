/*
 * Reads a Retrofit response body fully as a string and parses it with fastjson into the type given
 * at construction.
 */
package com.obneren.libnetwork.fastjson

import com.alibaba.fastjson.JSON
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

class FastJsonResponseBodyConverter<T>(private val type: Type) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        val string = value.string()
        return JSON.parseObject(string, type)
    }
}
