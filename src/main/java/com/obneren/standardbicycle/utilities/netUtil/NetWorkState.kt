/*
 * The values NetWorkMonitorManager passes: Wi-Fi, mobile or another connection, or no connection.
 */
package com.obneren.standardbicycle.utilities.netUtil

/**
 * 网络状态
 */
enum class NetWorkState {
    WIFI,
    GPRS,
    NONE
}
