/*
 * Popup built from popup_unlock_overtime whose scan button runs the caller's callback; the popup
 * does not dismiss itself when the button is pressed.
 */
package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.view.View
import android.widget.Button
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow

class UnlockOvertimePopupView(context: Context,val callback: () -> Unit) : BasePopupWindow(context) {


    init {
        setContentView(R.layout.popup_unlock_overtime)
    }

    override fun onViewCreated(contentView: View) {
        //对view操作

        val btScan = contentView?.findViewById<Button>(R.id.bt_scan)

        btScan?.setOnClickListener {
            callback.invoke()
        }
    }

}
