package com.obneren.standardbicycle.views.popup

import android.view.View

/**
 * Asks for navigation with the AMap app, using the points the popup holds when tapped.
 */
internal class NavigateAmapClickListener(private val popup: NavigatePopupView) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.callback("高德", popup.startLatLng, popup.endLatLng, popup.inRiding)
    }
}
