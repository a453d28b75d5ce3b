/*
 * Lets the popup hold a plain function value: each call builds a new NavigatePopAction for
 * provider.fragment and passes the four arguments through unchanged.
 */
package com.obneren.standardbicycle.ui.rent

import com.amap.api.maps.model.LatLng

/**
 * Hands the popup's choice to NavigatePopAction of the fragment that built the popup.
 */
internal class NavigatePopCallback(private val provider: NavigatePopProvider) :
    (String, LatLng?, LatLng?, Boolean) -> Unit {
    override fun invoke(type: String, start: LatLng?, end: LatLng?, inRiding: Boolean) {
        NavigatePopAction(provider.fragment).invoke(type, start, end, inRiding)
    }
}
