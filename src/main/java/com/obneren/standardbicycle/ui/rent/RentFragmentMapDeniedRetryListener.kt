package com.obneren.standardbicycle.ui.rent

import android.view.View
import com.obneren.standardbicycle.utilities.PermissionUtil

internal class RentFragmentMapDeniedRetryListener(private val callback: RentFragmentMapPermissionCallback) : View.OnClickListener {
    override fun onClick(v: View) {
        // Marks the request as no longer first before leaving for system settings.
        callback.fragment.isFirstRequest = false
        PermissionUtil.gotoPermission(callback.fragment.requireActivity())
    }
}
