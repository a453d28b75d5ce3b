/*
 * Shared repository helpers that build multipart file parts for uploads and format a millisecond
 * timestamp string.
 */
package com.obneren.standardbicycle.data.repository

import java.io.File
import java.text.SimpleDateFormat

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

open class BaseRepository {

    fun getPicBodyPart(file: File, name: String): MultipartBody.Part {
        val photoRequestBody: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(name, file.name, photoRequestBody)
    }

    /**
     * Every path becomes a part under the fixed field name "mainpics"; an empty list yields an
     * empty result.
     */
    fun getPicBodyParts(list: List<String>): List<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()
        for (s in list) {
            val file = File(s)
            val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            parts.add(MultipartBody.Part.createFormData("mainpics", file.name, body))
        }
        return parts
    }

    /**
     * Parses the string as epoch milliseconds in the device's default time zone, so "0" gives
     * 1970-01-01 00:00 only when that zone is UTC. Non-numeric input throws NumberFormatException.
     */
    fun getTimes(date:String): String {

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date.toLong())

    }


}
