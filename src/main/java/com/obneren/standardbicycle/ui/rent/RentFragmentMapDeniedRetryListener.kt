package com.obneren.standardbicycle.ui.rent

import android.view.View
import com.obneren.standardbicycle.utilities.PermissionUtil

internal class RentFragmentMapDeniedRetryListener(private val callback: RentFragmentMapPermissionCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        // Cleared before leaving for system settings, so the next resume asks again.
        callback.fragment.mapPermissionRequested = false
        PermissionUtil.gotoPermission(callback.fragment.requireActivity())
    }
}
