/*
 * Wrapper over the default MMKV instance: each put writes one typed value under a key, each get
 * reads it back, and the remove methods delete one, several or all keys. Getters without a default
 * fall back to fixed values: true for booleans, zero for numbers, an empty array for bytes, empty
 * text for strings and null for string sets. Double and Parcelable values go through MMKV's
 * encode/decode calls instead of the put/get ones. kv is created when KVUtil is first used, so
 * MMKV must be initialized before then.
 */
package com.obneren.libcommon.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object KVUtil {

    /**
     * Public and reassignable; every method reads this field on each call, so swapping it
     * redirects all reads and writes.
     */
    var kv: MMKV = MMKV.defaultMMKV()

    //boolean
    fun putBool(key: String,bool: Boolean){
        kv.putBoolean(key,bool)
    }
    //int
    fun putInt(key: String,intValue: Int){
        kv.putInt(key,intValue)
    }
    //long
    fun putLong(key: String,longValue: Long){
        kv.putLong(key,longValue)
    }
    //float
    fun putFloat(key: String,floatValue: Float){
        kv.putFloat(key,floatValue)
    }
    //double
    fun putDouble(key: String,doubleValue: Double){
        kv.encode(key, doubleValue)
    }
    //string
    fun putString(key: String,string: String){
        kv.putString(key,string)
    }
    //byteArray
    fun putBytes(key: String,array: ByteArray){
        kv.putBytes(key,array)
    }
    //stringset
    fun putStringSet(key: String,stringSet: Set<String>){
        kv.putStringSet(key,stringSet)
    }
    //parcel
    fun putParcelable(key: String, parceValue: Parcelable?){
        kv.encode(key, parceValue)
    }
    //删除K-v
    fun removeKeyForValue(key: String){
        kv.removeValueForKey(key)
    }

    //清空所有
    fun removeAll(){
        // Deletes keys one at a time from the list returned by allKeys, not with a single clear
        // call.
        val keys = kv.allKeys()
        for (key in keys) {
            kv.remove(key)
        }
    }

    //删除多个
    fun removeValueForKeys(stringArray: Array<String>){
        kv.removeValuesForKeys(stringArray)
    }

    //boolean
    fun getBool(key: String):Boolean{
        // A missing key reads as true, not false, so a flag that was never written looks set.
        return kv.getBoolean(key, true)
    }

    //boolean having default value
    fun getBool(key: String, defaultValue: Boolean): Boolean{
        return kv.getBoolean(key, defaultValue)
    }

    //int
    fun getInt(key: String):Int{
        return kv.getInt(key, 0)
    }

    //int having default value
    fun getInt(key: String, defaultValue: Int):Int{
        return kv.getInt(key, defaultValue)
    }

    //long
    fun getLong(key: String):Long{
        return kv.getLong(key, 0)
    }

    //long having default value
    fun getLong(key: String, defaultValue: Long):Long{
        return kv.getLong(key, defaultValue)
    }

    //float
    fun getFloat(key: String):Float{
        return kv.getFloat(key, 0f)
    }

    //float having default value
    fun getFloat(key: String, defaultValue: Float):Float{
        return kv.getFloat(key, defaultValue)
    }

    //double
    fun getDouble(key: String):Double{
        return kv.decodeDouble(key, 0.0)
    }

    //double having default value
    fun getDouble(key: String, defaultValue: Double):Double{
        return kv.decodeDouble(key, defaultValue)
    }

    //byteArray
    fun getBytes(key: String):ByteArray{
        // A missing key yields a new zero-length array on each call.
        return kv.getBytes(key, ByteArray(0))
    }

    //byteArray having default value
    fun getBytes(key: String, defaultValue: ByteArray):ByteArray{
        return kv.getBytes(key, defaultValue)
    }

    //string
    fun getString(key: String):String?{
        // A missing key yields empty text, even though the return type allows null.
        return kv.getString(key, "")
    }

    //string having default value
    fun getString(key: String, defaultValue: String):String?{
        return kv.getString(key, defaultValue)
    }

    //string set
    fun getStringSet(key: String): Set<String>? {
        // Unlike the other getters without a default, a missing key gives null here.
        return kv.getStringSet(key, null)
    }

    //string set having default value
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>?{
        return kv.getStringSet(key, defaultValue)
    }

    //parcel
    fun <T : Parcelable> getParcelableValue(key: String, clazz: Class<T>?): T?{
        return kv.decodeParcelable(key, clazz)
    }

    //parcel having default value
    fun <T : Parcelable> getParcelableValue(key: String, clazz: Class<T>, defaultValue: T): T?{
        return kv.decodeParcelable(key, clazz, defaultValue)
    }

}
