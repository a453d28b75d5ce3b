/*
 * Both AMap camera callbacks do nothing here and accept a null CameraPosition; because the class
 * is open, subclasses can leave either callback untouched.
 */
package com.obneren.standardbicycle.ui.rent

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition

/**
 * Camera listener with empty bodies, so a caller overrides only the callback it needs.
 */
open class OnCameraChangeListenerAdapter : AMap.OnCameraChangeListener {
    override fun onCameraChange(p0: CameraPosition?) {
    }

    override fun onCameraChangeFinish(p0: CameraPosition?) {
    }
}
