package com.obneren.standardbicycle.views.popup

import android.view.View

/**
 * Reports the violation report entry to the popup's callback as position 2.
 */
internal class AgainstRuleReportClickListener(private val popup: PopupMainServiceView) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.callback(2)
    }
}
