/*
 * Service menu with fault report, rule violation report and customer service entries. Each entry
 * is wired to its own listener class, which gets the popup. No control here dismisses it.
 */
package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.WeakReference

class PopupMainServiceView(context: Context?, val callback: (Int) -> Unit) :
    BasePopupWindow(WeakReference(context).get()) {

    init {
        setContentView(R.layout.popup_main_service)
    }

    override fun onViewCreated(contentView: View) {
        val fault = contentView?.findViewById<TextView>(R.id.tv_fault_report)
        val rule = contentView?.findViewById<TextView>(R.id.tv_against_rule_report)
        val service = contentView?.findViewById<TextView>(R.id.tv_customer_service)
        fault?.setOnClickListener(FaultReportClickListener(this))
        rule?.setOnClickListener(AgainstRuleReportClickListener(this))
        service?.setOnClickListener(CustomerServiceClickListener(this))
    }
}
