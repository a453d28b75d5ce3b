/*
 * Lets DiffUtil keep a report-type row in place while its id is unchanged, and rebind it when the
 * shown name changes.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil

import com.obneren.standardbicycle.data.reqandresp.user.ReportTypeBean

/**
 * A report type is the same item when its id is the same; its contents when its name is too.
 */
class ReportViolationDiffCallback : DiffUtil.ItemCallback<ReportTypeBean>() {
    override fun areItemsTheSame(oldItem: ReportTypeBean, newItem: ReportTypeBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ReportTypeBean, newItem: ReportTypeBean): Boolean {
        // ReportTypeBean holds only id and name, so this gives the same answer as data-class
        // equality.
        return oldItem.id == newItem.id && oldItem.name == newItem.name
    }
}
