/*
 * DiffUtil first asks areItemsTheSame to pair old and new refund reasons. It then asks
 * areContentsTheSame only for the pairs, to decide whether to rebind that row.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil
import com.obneren.standardbicycle.data.reqandresp.user.RefundReasonBean

/**
 * Reasons are the same item when their ids match; any other field change is an update in place.
 */
class RefundReasonDiffCallback : DiffUtil.ItemCallback<RefundReasonBean>() {
    override fun areItemsTheSame(oldItem: RefundReasonBean, newItem: RefundReasonBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: RefundReasonBean, newItem: RefundReasonBean): Boolean {
        return oldItem == newItem
    }
}
