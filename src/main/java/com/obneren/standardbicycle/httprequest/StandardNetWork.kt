/*
 * Hands out Retrofit services built by ServiceCreator and runs suspend requests through a lazily
 * built BaseNetwork, turning each outcome into a body-and-message pair. A caller gets a service,
 * passes one of its calls to simpleCall and reads the pair. A null return means tokenExpired has
 * already been signalled.
 */
package com.obneren.standardbicycle.httprequest

import com.obneren.libnetwork.basenet.BaseNetwork
import com.obneren.libnetwork.basenet.ServiceCreator
import com.obneren.standardbicycle.APPApplication
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.BaseResponse

class StandardNetWork {

    companion object {
        private var netWork: StandardNetWork? = null

        val instance: StandardNetWork
            /**
             * The null check is repeated inside the lock so two first callers do not both
             * construct an instance; Java calls this getter as instance().
             */
            @JvmName("instance") get() {
                if (netWork == null) {
                    synchronized(this) {
                        if (netWork == null) {
                            netWork = StandardNetWork()
                        }
                    }
                }
                return netWork!!
            }

        fun getInstance(): StandardNetWork = instance
    }

    /**
     * Retrofit service for the interface, from the shared ServiceCreator.
     */
    fun <T> createService(serviceClass: Class<T>): T = ServiceCreator.create(serviceClass)

    fun <T> getService(serviceClass: Class<T>): T = createService(serviceClass)

    private val network: BaseNetwork by lazy {
        BaseNetwork()
    }

    suspend fun <T : Any> simpleCall(requestFunction: suspend () -> BaseResponse<T>):
            Pair<BaseResponse<T>?,String?>? {
        val result = network.simpleCall { requestFunction() }
        return if (result?.second != null) {
            // Only this exact text counts as expiry, and this is the sole path that returns null.
            if (result.second == "登录过期") {
                APPApplication.tokenExpired.postValue(true)
                return null
            }
            result
        } else if (result?.first?.codeId == Constant.REQUEST_SUCCESS) {
            result
        } else {
            //这里是业务错误
            val msg = result?.first?.codeDes ?: "未知错误"
            // The code itself comes back as the message "-147", so callers test the message rather
            // than the body.
            if (result?.first?.codeId == -147) {
                return Pair(null, "-147")
            }
            // -245 时保留响应体，不带错误信息
            if (result?.first?.codeId == -245) {
                return Pair(result.first,null)
            }
            // -244 (unpaid order) keeps the response for the deposit refund and the message
            if (result?.first?.codeId == -244) {
                return Pair(result.first, msg)
            }
            // Any other code drops the body and keeps only the message; a null network result also
            // ends here, as Pair(null, fallback text).
            Pair(null, msg)
        }
    }
}
