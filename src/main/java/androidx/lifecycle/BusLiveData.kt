/*
 * Each channel stands between callers and LiveData. observe and observeForever wrap the caller's
 * observer, record the pair in mObserverMap, and register only the wrapper with LiveData, so
 * removeObserver has to translate back through the map. The wrapper records the version when it is
 * constructed, so a value already held when observe is called is never forwarded.
 */
package androidx.lifecycle

import com.obneren.liblivedatabus.bus.core.BaseBusObserverWrapper
import com.obneren.liblivedatabus.bus.core.BusAlwaysActiveObserver
import com.obneren.liblivedatabus.bus.core.BusLifecycleObserver
import com.obneren.liblivedatabus.bus.core.LiveDataBusCore

/**
 * One channel of the LiveDataBus. It lives in androidx.lifecycle to read LiveData's
 * package-private version: every observer is wrapped so that it only receives values set after it
 * started observing, never the value already held (no sticky delivery).
 */
class BusLiveData<T>(private val mKey: String) : MutableLiveData<T>() {

    /**
     * Keys are the callers' observers; values are the wrappers LiveData actually holds.
     */
    private val mObserverMap: MutableMap<Observer<in T>, BaseBusObserverWrapper<T>> = HashMap()

    /**
     * The number of values set on this channel so far.
     */
    internal fun getBusVersion(): Int = version

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // An observer that is already here returns early, so it keeps the one wrapper it has.
        if (mObserverMap.containsKey(observer)) {
            return
        }
        val wrapper = BusLifecycleObserver(observer, owner, this)
        mObserverMap[observer] = wrapper
        owner.lifecycle.addObserver(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (mObserverMap.containsKey(observer)) {
            return
        }
        val wrapper = BusAlwaysActiveObserver(observer, this)
        mObserverMap[observer] = wrapper
        super.observeForever(wrapper)
    }

    /**
     * Accepts the caller's own observer or its wrapper. The channel leaves the bus once nobody
     * observes it.
     */
    override fun removeObserver(observer: Observer<in T>) {
        // LiveData knows only wrappers; an argument not found in the map is passed on as it is.
        val wrapper: Observer<in T> = mObserverMap.remove(observer) ?: observer
        super.removeObserver(wrapper)
        if (!hasObservers()) {
            LiveDataBusCore.getInstance().mBusMap.remove(mKey)
        }
    }
}
