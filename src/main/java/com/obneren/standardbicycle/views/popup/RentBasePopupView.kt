/*
 * Generic two-button dialog whose title, tip and button labels come from the constructor and are
 * set in onViewCreated. A click reports BUTTON_LEFT (0) or BUTTON_RIGHT (1) to the callback
 * without dismissing.
 */
package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow

class RentBasePopupView(
    context: Context?,
    private val title: String,
    private val tips: String,
    private val leftText: String,
    private val rightText: String,
    val callback: (Int) -> Unit
) : BasePopupWindow(context) {
    companion object {
        const val BUTTON_LEFT = 0
        const val BUTTON_RIGHT = 0x01
    }

    init {
        setContentView(R.layout.popup_ask_for_reason)
    }

    override fun onViewCreated(contentView: View) {
        val titleTv = contentView?.findViewById<TextView>(R.id.tv_title)
        val tipsTv = contentView?.findViewById<TextView>(R.id.tv_tips)
        val left = contentView?.findViewById<Button>(R.id.bt_left)
        val right = contentView?.findViewById<Button>(R.id.bt_right)
        titleTv?.text = title
        tipsTv?.text = tips
        left?.text = leftText
        left?.setOnClickListener { callback.invoke(BUTTON_LEFT) }
        right?.text = rightText
        right?.setOnClickListener { callback.invoke(BUTTON_RIGHT) }
    }

}
