/*
 * Each setValue raises a pending flag. Every observer's wrapper clears that flag with
 * compare-and-set before forwarding. So the first active observer to see a value consumes it, and
 * the other observers, or a later re-subscription, get nothing.
 */
package com.obneren.standardbicycle.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 描述：只分发一次的LiveData，每次设置的值只会交给一个观察者一次（用于提示、跳转等一次性事件）
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // postValue also ends in setValue on the main thread, so posted values raise the flag too.
        pending.set(true)
        super.setValue(t)
    }
}
