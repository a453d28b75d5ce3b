/*
 * Forwards each non-null string it observes to the LiveDataBusX channel keyed
 * JourneyDetailFragment_Monery, and drops null updates.
 */
package com.obneren.standardbicycle.ui.rent

import androidx.lifecycle.Observer

import com.obneren.standardbicycle.utilities.LiveDataBusX

internal object JourneyMoneyObserver : Observer<String> {
    override fun onChanged(t: String?) {
        t?.let {
            LiveDataBusX.get()
                .with("JourneyDetailFragment_Monery", String::class.java)
                .value = it
        }
    }
}
