/*
 * Reacts to a location fix delivered to RentFragment: logs the coordinates, and on the first fix
 * requests nearby sites from the view model and turns the map using the given Location.
 */
package com.obneren.standardbicycle.ui.rent

import android.location.Location
import android.util.Log

internal class MyLocationChangeUpdate(
    private val fragment: RentFragment,
    private val latitude: Double,
    private val longitude: Double,
    private val location: Location
) {
    fun invoke() {
        Log.i(fragment.TAG, "定位回调---latitude:${latitude} +;longitude:${longitude}")
        // Nearby sites are loaded only once, on the first location fix
        if (!fragment.loadedNearbySites) {
            fragment.viewModel.getNearbySites(latitude, longitude)
            fragment.loadedNearbySites = true
            fragment.adjustMapAngle(location)
        }
    }
}
