/*
 * Turns ConnectivityManager callbacks into calls on registered objects. init stores the
 * application once and records the starting state. Every network callback recomputes the state and
 * hands it to dispatch, which moves to the main thread, drops the state if it has not changed and
 * calls each subscriber's matching methods, found by reflection at register time. subscribers is
 * guarded by the instance lock. The map holds subscribers strongly, so each register must be
 * paired with unregister.
 */
package com.obneren.standardbicycle.utilities.netUtil

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Method

/**
 * 网络状态监听: init(application) watches the connection; each registered object has its public
 * methods that take a single NetWorkState (e.g. onNetWorkStateChange) called on the main thread
 * whenever the state changes.
 */
class NetWorkMonitorManager private constructor() {

    companion object {
        private val INSTANCE = NetWorkMonitorManager()

        @JvmStatic
        fun getInstance(): NetWorkMonitorManager = INSTANCE
    }

    /**
     * LinkedHashMap keeps registration order, which is the order subscribers are called in.
     */
    private val subscribers: MutableMap<Any, List<Method>> = LinkedHashMap()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var application: Application? = null
    private var lastState: NetWorkState? = null

    fun init(application: Application) {
        // Later calls are ignored, so only one network callback is ever registered.
        if (this.application != null) {
            return
        }
        this.application = application
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Seeded with the state at init, so a first callback that reports the same state causes no
        // dispatch.
        lastState = currentState(manager)
        // Callbacks arrive on a ConnectivityManager thread, not the main thread, which is why
        // dispatch posts to mainHandler.
        manager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    dispatch(currentState(manager))
                }

                override fun onLost(network: Network) {
                    dispatch(currentState(manager))
                }

                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    dispatch(currentState(manager))
                }
            })
    }

    @Synchronized
    fun register(subscriber: Any) {
        if (subscribers.containsKey(subscriber)) {
            return
        }
        // Keeps only public methods, inherited ones included, with exactly one NetWorkState
        // parameter, whatever their name; an object with none is stored with an empty list.
        subscribers[subscriber] = subscriber.javaClass.methods.filter {
            it.parameterTypes.size == 1 && it.parameterTypes[0] == NetWorkState::class.java
        }
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    /**
     * WIFI for a Wi-Fi network, GPRS for mobile data (and any other connected type), NONE without
     * a connected network.
     */
    @Suppress("DEPRECATION")
    private fun currentState(manager: ConnectivityManager): NetWorkState {
        // activeNetworkInfo describes the default network, not the one passed to the callback, so
        // every callback reports the same overall state.
        val info = manager.activeNetworkInfo
        if (info == null || !info.isConnected) {
            return NetWorkState.NONE
        }
        return if (info.type == ConnectivityManager.TYPE_WIFI) NetWorkState.WIFI else NetWorkState.GPRS
    }

    /**
     * Only a change of state is passed on.
     */
    private fun dispatch(state: NetWorkState) {
        mainHandler.post {
            // E.g. Wi-Fi and mobile data both reporting GPRS across an onLost and onAvailable pair
            // reach subscribers only once.
            if (state == lastState) {
                return@post
            }
            lastState = state
            // Copying under the lock lets a subscriber register or unregister from inside its
            // callback without disturbing the loop.
            val targets = synchronized(this) { subscribers.toList() }
            for ((subscriber, methods) in targets) {
                for (method in methods) {
                    // An exception from a subscriber arrives wrapped in InvocationTargetException
                    // and stops the remaining calls for this change.
                    method.invoke(subscriber, state)
                }
            }
        }
    }
}
