/*
 * Shows a one-button notice, built fresh each time the dialog is created, telling the rider to end
 * a temporary stop before renting; its button only dismisses it.
 */
package com.obneren.standardbicycle.ui.rent.bill

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 租车被拒（-147）：名下已有临停中的车辆，需先结束临停。
 */
class TemporaryStopVehiclesDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage("您有车辆正在临停中,请先结束临停后再租车")
            .setPositiveButton("我知道了", null)
            .create()
    }
}
