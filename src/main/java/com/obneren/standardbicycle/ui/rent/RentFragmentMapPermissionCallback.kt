/*
 * Handles the location-permission result: a grant calls the fragment's getMap, and a denial shows
 * a dialog offering to open the app's permission settings.
 */
package com.obneren.standardbicycle.ui.rent

import com.obneren.standardbicycle.views.popup.IosAlertDialog
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack

class RentFragmentMapPermissionCallback(val fragment: RentFragment) : OnRequestPermissionsCallBack {
    override fun onDenied(permission: String?, retry: Boolean) {
        val dialog = IosAlertDialog(fragment.requireContext()).builder().setTitle("").setMsg(
            "检测到应用未开启定位权限,导致地图模块无法使用,请开启定位相关权限?"
        )
            .setPositiveButton("确认", RentFragmentMapDeniedRetryListener(this))
            .setNegativeButton("取消", RentFragmentMapDeniedCancelListener)
        dialog.show()
    }

    override fun onGrant() {
        fragment.getMap()
    }
}
