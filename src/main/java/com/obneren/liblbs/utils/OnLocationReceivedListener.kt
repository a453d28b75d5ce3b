/*
 * One callback with the address text, which may be null.
 */
package com.obneren.liblbs.utils

/**
 * 逆地理编码结果回调 (LbsUtils.requireLocationByLatLng)
 */
interface OnLocationReceivedListener {

    fun onLocationReceived(location: String?)
}
