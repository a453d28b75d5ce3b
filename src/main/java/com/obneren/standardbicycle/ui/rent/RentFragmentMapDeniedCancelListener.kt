/*
 * Ignores clicks; serves as the location-permission dialog's cancel button.
 */
package com.obneren.standardbicycle.ui.rent

import android.view.View

internal object RentFragmentMapDeniedCancelListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
