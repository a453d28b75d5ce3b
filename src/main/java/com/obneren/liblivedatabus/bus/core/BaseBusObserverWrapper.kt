/*
 * The version is read once, when the wrapper is made, and compared on every value.
 */
package com.obneren.liblivedatabus.bus.core

import androidx.lifecycle.BusLiveData
import androidx.lifecycle.Observer

/**
 * Passes a value on to the wrapped observer only when it was set after the wrapper was made.
 */
internal open class BaseBusObserverWrapper<T>(
    private val mObserver: Observer<in T>,
    private val mBusLiveData: BusLiveData<T>
) : Observer<T> {

    /**
     * Example: a wrapper made at version 4 drops the value held at 4 and passes the value set at
     * 5, as well as every later one.
     */
    private val mLastVersion: Int = mBusLiveData.getBusVersion()

    override fun onChanged(t: T) {
        if (mBusLiveData.getBusVersion() > mLastVersion) {
            mObserver.onChanged(t)
        }
    }
}
