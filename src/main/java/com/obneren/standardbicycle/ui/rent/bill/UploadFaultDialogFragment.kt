/*
 * Builds a two-button confirmation whose message depends on the rent state passed in the
 * arguments. Only the positive button has an effect, and it reaches the fault screen solely
 * through the shared bus channel.
 */
package com.obneren.standardbicycle.ui.rent.bill

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obneren.liblivedatabus.bus.LiveDataBus

/**
 * 故障上报确认: shown by UploadFaultFragment while a bike is in use (argument "inRent": 1 riding,
 * 2 temporarily stopped). Confirming posts on the "UploadFaultDialogFragment" bus channel, which
 * makes the fault screen send the report.
 */
class UploadFaultDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give 0, which picks the riding message just as 1 does; only exactly 2
        // picks the temporary-stop wording.
        val inRent = arguments?.getInt("inRent") ?: 0
        val message = if (inRent == 2) {
            "车辆正在临停中,上报故障后请尽快结束临停并还车"
        } else {
            "车辆正在计时中,上报故障后请尽快还车"
        }
        return AlertDialog.Builder(requireContext())
            .setTitle("提示")
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确认上报") { _, _ ->
                LiveDataBus.get("UploadFaultDialogFragment").postValue(true)
            }
            .create()
    }
}
