package com.obneren.standardbicycle.views.popup

import android.view.View

/**
 * Reports the customer service call entry to the popup's callback as position 3.
 */
internal class CustomerServiceClickListener(private val popup: PopupMainServiceView) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.callback(3)
    }
}
