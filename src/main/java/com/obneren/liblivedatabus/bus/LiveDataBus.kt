/*
 * Both get overloads forward to LiveDataBusCore.getChannel and differ only in type. JvmName gives
 * the generic one its own JVM name, because both would otherwise compile to the same signature.
 */
package com.obneren.liblivedatabus.bus

import androidx.lifecycle.BusLiveData
import com.obneren.liblivedatabus.bus.core.LiveDataBusCore

/**
 * 事件总线: LiveDataBus.get<T>(key) or LiveDataBus[key] returns the channel for key. Observers get
 * only values sent after they subscribe.
 */
class LiveDataBus {
    companion object {

        /**
         * Typed channel, e.g. LiveDataBus.get<Int>("key").
         */
        @JvmName("getTyped")
        operator fun <T> get(key: String): BusLiveData<T> {
            return LiveDataBusCore.getInstance().getChannel(key)
        }

        /**
         * Channel whose values are used untyped, e.g. LiveDataBus["key"].value = 1.
         */
        @JvmStatic
        operator fun get(key: String): BusLiveData<Any?> {
            return LiveDataBusCore.getInstance().getChannel(key)
        }
    }
}
