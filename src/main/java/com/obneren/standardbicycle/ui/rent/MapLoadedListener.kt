/*
 * After the map loads, sets the fragment's info window adapter and then posts MapLoadedRunnable to
 * the map view to run 100 ms later.
 */
package com.obneren.standardbicycle.ui.rent

import com.amap.api.maps.AMap

internal class MapLoadedListener(val fragment: RentFragment) : AMap.OnMapLoadedListener {
    override fun onMapLoaded() {
        fragment.mAMap?.setInfoWindowAdapter(fragment.getInfoWindowAdapter())
        fragment.binding.mainRentLayout.mapView.postDelayed(MapLoadedRunnable(this), 100)
    }
}
