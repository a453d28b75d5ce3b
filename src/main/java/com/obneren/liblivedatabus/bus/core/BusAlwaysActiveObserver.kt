package com.obneren.liblivedatabus.bus.core

import androidx.lifecycle.BusLiveData
import androidx.lifecycle.Observer

/**
 * Wrapper for observer that is always active.一直执行
 */
internal class BusAlwaysActiveObserver<T>(
    private val mObserver: Observer<in T>,
    private val mBusLiveData: BusLiveData<T>
) : BaseBusObserverWrapper<T>(mObserver, mBusLiveData)
