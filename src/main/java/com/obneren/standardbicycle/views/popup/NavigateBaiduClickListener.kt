package com.obneren.standardbicycle.views.popup

import android.view.View

/**
 * Asks for navigation with the Baidu map app, using the points the popup holds when tapped.
 */
internal class NavigateBaiduClickListener(private val popup: NavigatePopupView) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.callback("百度", popup.startLatLng, popup.endLatLng, popup.inRiding)
    }
}
