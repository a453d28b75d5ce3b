/*
 * Calls addCenterMarkerToMap on listener.fragment each time it runs and keeps no state of its own.
 */
package com.obneren.standardbicycle.ui.rent

/**
 * Places the centre marker once the map has loaded and its projection can be used.
 */
internal class MapLoadedRunnable(private val listener: MapLoadedListener) : Runnable {
    override fun run() {
        listener.fragment.addCenterMarkerToMap()
    }
}
