/*
 * bd_encrypt treats longitude and latitude as x and y, nudges the point's distance and angle from
 * the origin by small sine and cosine terms, then adds fixed offsets.
 */
package com.obneren.liblbs.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标转换
 */
object Coordinate {

    private const val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * 火星坐标 (GCJ-02, AMap) 转百度坐标 (BD-09).
     */
    @JvmStatic
    fun bd_encrypt(gcjLngLat: LngLat): LngLat {
        val x = gcjLngLat.longitude
        val y = gcjLngLat.latitude
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        return LngLat(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
    }
}
