/*
 * Handles the camera-permission result: a grant clears the fragment's shouldLoadLoginInfo flag and
 * launches ScanCodeActivity through its startActionForCode launcher, while a denial shows a dialog
 * offering to open permission settings.
 */
package com.obneren.standardbicycle.ui.rent

import androidx.activity.result.ActivityResultCallback
import com.obneren.standardbicycle.ui.rent.scan.ScanCodeActivity
import com.obneren.standardbicycle.views.popup.IosAlertDialog

internal class RentFragmentRequestCameraCallback(val fragment: RentFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(b: Boolean) {
        if (b) {
            fragment.shouldLoadLoginInfo = false
            fragment.startActionForCode.launch(ScanCodeActivity.getStartIntent(fragment.requireContext()))
        } else {
            val dialog = IosAlertDialog(fragment.requireContext()).builder().setTitle("").setMsg(
                "检测到应用未开启相机权限,导致扫码开锁模块无法使用,请开启相机权限?"
            )
                .setPositiveButton("确认", RentFragmentCameraRetryListener(this))
                .setNegativeButton("取消", RentFragmentCameraCancelListener)
            dialog.show()
        }
    }
}
