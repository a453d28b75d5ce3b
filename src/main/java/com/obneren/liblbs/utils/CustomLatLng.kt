package com.obneren.liblbs.utils

/**
 * 经纬度 without any map SDK type, for LbsUtils.calculateLineDistance.
 */
data class CustomLatLng(val latitude: Double, val longitude: Double)
