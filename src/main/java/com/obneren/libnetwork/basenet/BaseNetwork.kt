/*
 * Wraps suspend network calls so that failures come back as a readable message instead of an
 * exception. simpleCall runs the block and maps a failure through getExceptionMessage, which hands
 * HTTP errors to getErrorMessage by status code. One shared instance is reached through
 * getInstance.
 */
package com.obneren.libnetwork.basenet

import android.util.Log
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

class BaseNetwork {
    companion object {
        private var network: BaseNetwork? = null
        val TAG = BaseNetwork::class.java.simpleName

        fun getInstance(): BaseNetwork {
            if (network == null) {
                synchronized(BaseNetwork::class.java) {
                    if (network == null) network = BaseNetwork()
                }
            }
            return network!!
        }
    }

    /**
     * Exceptions other than a cancellation never escape. On failure the first value is null and the
     * second holds the message. On success the second is null and the first may still be null.
     */
    suspend fun <T> simpleCall(responseFunction: suspend () -> T): Pair<T?, String?> {
        return try {
            Pair(responseFunction.invoke(), null)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still reaches the caller instead of becoming
            // a message.
            throw e
        } catch (e: Exception) {
            Pair(null, getExceptionMessage(e))
        }
    }

    private fun getExceptionMessage(e: Exception): String {
        Log.e(TAG, "getExceptionMessage---$e")

        // This default survives only when an exception that is not HTTP, timeout or connect
        // carries exactly this text as its message. Any other such exception yields an empty
        // string.
        var messageValue = "登录过期"
        when (e) {
            is HttpException -> {
                messageValue = getErrorMessage(e.code())
            }

            is SocketTimeoutException -> {
                messageValue = "请求超时，请稍后重试"
            }

            is ConnectException -> {
                messageValue = "无法连接服务器"
            }

            else -> {
                if (e.message != "登录过期")
                    messageValue = ""
            }

        }
        return messageValue
    }

    private fun getErrorMessage(code: Int): String {
        Log.e(TAG, "getErrorMessage")

        return when {
            code == ErrorCodes.SocketTimeOut.code -> "请求超时"
            code == 401 -> "Unauthorised"
            code == 404 -> "Not found"
            // The range is inclusive, so both 500 and 600 map here.
            code in 500..600 -> "服务器异常"
            else -> ""
        }
    }
}
