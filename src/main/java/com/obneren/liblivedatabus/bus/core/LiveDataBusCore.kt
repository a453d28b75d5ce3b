/*
 * Keeps one BusLiveData for each string key in a shared default instance. getChannel creates the
 * channel on the first request for a key and returns that same channel for later requests.
 */
package com.obneren.liblivedatabus.bus.core

import androidx.lifecycle.BusLiveData

class LiveDataBusCore {
    companion object {
        @JvmStatic
        private val defaultBus: LiveDataBusCore = LiveDataBusCore()

        /**
         * 获取默认的 LiveDataBus
         */
        @JvmStatic
        fun getInstance(): LiveDataBusCore {
            return defaultBus
        }
    }

    /**
     * 保存LiveData信息
     */
    internal val mBusMap: MutableMap<String, BusLiveData<*>> by lazy { HashMap<String, BusLiveData<*>>() }

    /**
     * 获取
     */
    fun <T> getChannel(key: String): BusLiveData<T> {
        val busLiveData = mBusMap.getOrPut(key) { BusLiveData<T>(key) }
        // Unchecked cast: the stored channel is returned whatever T the caller asks for.
        return busLiveData as BusLiveData<T>
    }


}
