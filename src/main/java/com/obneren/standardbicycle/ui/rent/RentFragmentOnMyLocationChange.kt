/*
 * Handles a location update for RentFragment: when online it saves the fragment's locateLatLng
 * under "mylocateLatLng" and runs MyLocationChangeUpdate on the main dispatcher, otherwise it
 * calls setLoction.
 */
package com.obneren.standardbicycle.ui.rent

import android.location.Location
import com.obneren.libcommon.utils.AndroidUtils
import com.obneren.libcommon.utils.KVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RentFragment.rentFragmentOnMyLocationChange(latitude: Double, longitude: Double, location: Location?) {
    if (AndroidUtils.isOnline()) {
        KVUtil.putParcelable("mylocateLatLng", locateLatLng!!)
        withContext(Dispatchers.Main) {
            // location must be non-null on the online path; the !! throws otherwise.
            MyLocationChangeUpdate(this@rentFragmentOnMyLocationChange, latitude, longitude, location!!).invoke()
        }
    } else {
        setLoction()
    }
}
