/*
 * Handles a position picked in the fragment's main service popup. Position 1 opens the
 * upload-fault screen in CenterHostActivity, position 2 opens the report-violation screen, and
 * position 3 shows the call popup. Positions 1 and 2 open their screen only when judgeLogin
 * returns true, but they dismiss the popup either way. Any other position does nothing.
 */
package com.obneren.standardbicycle.ui.rent

import android.os.Handler
import android.os.Looper

import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.LiveDataBusX

import java.lang.ref.WeakReference

internal class MainServicePopupAction(private val fragment: RentFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (position) {
            1 -> {
                if (fragment.judgeLogin()) {
                    // Publishes the current unlock status on the bus before the activity starts;
                    // the value may be null.
                    LiveDataBusX.get()
                        .with("FAULT_REPORT_UploadFaultFragment", Int::class.java)
                        .value = fragment.viewModel.loginInfo.value?.unlockStatus
                    fragment.startActivity(
                        CenterHostActivity.getStartIntent(fragment.requireContext(), CenterHostActivity.UPLOAD_FAULT)
                    )
                }
                fragment.mainServicePopup?.dismiss()
            }
            2 -> {
                if (fragment.judgeLogin()) {
                    fragment.startActivity(
                        CenterHostActivity.getStartIntent(fragment.requireContext(), CenterHostActivity.REPORT_VIOLATION)
                    )
                }
                fragment.mainServicePopup?.dismiss()
            }
            3 -> {
                fragment.mainServicePopup?.dismiss()
                // Shows the call popup 100 ms after the dismiss, and skips it if
                // mMakeCallPopupView is null at that moment.
                Handler(Looper.getMainLooper()).postDelayed({
                    WeakReference(fragment.mMakeCallPopupView).get()?.showPopupWindow()
                }, 100)
            }
        }
    }
}
