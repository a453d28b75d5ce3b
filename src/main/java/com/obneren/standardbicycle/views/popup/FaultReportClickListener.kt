package com.obneren.standardbicycle.views.popup

import android.view.View

/**
 * Reports the fault report entry to the popup's callback as position 1.
 */
internal class FaultReportClickListener(private val popup: PopupMainServiceView) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.callback(1)
    }
}
