/*
 * Shows a popup built from popup_perfect whose ok view runs the supplied callback and then
 * dismisses the popup. The title and message views are kept as fields so callers can fill them
 * once the content view exists.
 */
package com.obneren.standardbicycle.ui.rent.wallet.refund

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.obneren.standardbicycle.R

import razerdp.basepopup.BasePopupWindow

/** 弹窗视图
 *
 */
class PerfectPopupView(
    private val isBoolean: Boolean,
    context: Context,
    private val callback: () -> Unit
) : BasePopupWindow(context) {

    var titleView: TextView? = null
    var messageView: TextView? = null

    init {
        setContentView(R.layout.popup_perfect)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Both fields stay null until onViewCreated has run.
        titleView = contentView?.findViewById<AppCompatTextView>(R.id.tv1)
        messageView = contentView?.findViewById<AppCompatTextView>(R.id.tv2)

        contentView?.findViewById<AppCompatTextView>(R.id.ok)?.apply {
            setOnClickListener {
                // The callback runs before dismiss, so it executes while the popup is still
                // showing.
                callback()
                dismiss()
            }
        }
    }
}
