/*
 * Lets DiffUtil pair old and new trade records and decide which rows to rebind, so a refreshed
 * record list can animate changes instead of redrawing everything.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailBean

/**
 * A trade record has no id, so one record is known by its time, amount and channel together.
 */
class ChargeDetailDiffCallback : DiffUtil.ItemCallback<ChargeDetailBean>() {
    override fun areItemsTheSame(oldItem: ChargeDetailBean, newItem: ChargeDetailBean): Boolean {
        // Two distinct records with equal time, amount and channel count as one item. A null field
        // matches only another null.
        return oldItem.createdAt == newItem.createdAt
                && oldItem.amount == newItem.amount
                && oldItem.channel == newItem.channel
    }

    override fun areContentsTheSame(oldItem: ChargeDetailBean, newItem: ChargeDetailBean): Boolean {
        // ChargeDetailBean has only these three fields, so this is true whenever areItemsTheSame
        // was true.
        return oldItem == newItem
    }
}
