/*
 * Shared string-keyed MutableLiveData map held in one INSTANCE; entries are made on first use and
 * never removed.
 */
package com.obneren.standardbicycle.utilities

import androidx.lifecycle.MutableLiveData

/**
 * Sticky event bus: LiveDataBusX.get().with(key, type) returns the one MutableLiveData of key,
 * which keeps its last value, so a screen opened after a value was set still receives it.
 */
class LiveDataBusX private constructor() {

    private val bus: MutableMap<String, MutableLiveData<Any?>> = HashMap()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        // type only fixes T for the cast; a key holds one LiveData whatever type is asked for, so
        // all users of a key must agree on its type.
        return bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
    }

    companion object {
        private val INSTANCE = LiveDataBusX()

        @JvmStatic
        fun get(): LiveDataBusX = INSTANCE
    }
}
