/*
 * Each constant carries its status number in code; only a timeout entry exists.
 */
package com.obneren.libnetwork.basenet

/**
 * HTTP状态码
 */
enum class ErrorCodes(val code: Int) {
    SocketTimeOut(408)
}
