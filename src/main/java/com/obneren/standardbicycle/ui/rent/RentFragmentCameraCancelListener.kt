/*
 * Ignores clicks; serves as the camera-permission dialog's cancel button.
 */
package com.obneren.standardbicycle.ui.rent

import android.view.View

internal object RentFragmentCameraCancelListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
