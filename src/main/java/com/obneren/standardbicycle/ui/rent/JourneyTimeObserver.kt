/*
 * Relays each non-null observed string to the LiveDataBusX channel keyed
 * JourneyDetailFragment_Time; a null update posts nothing.
 */
package com.obneren.standardbicycle.ui.rent

import androidx.lifecycle.Observer

import com.obneren.standardbicycle.utilities.LiveDataBusX

internal object JourneyTimeObserver : Observer<String> {
    override fun onChanged(t: String?) {
        t?.let {
            LiveDataBusX.get()
                .with("JourneyDetailFragment_Time", String::class.java)
                .value = it
        }
    }
}
