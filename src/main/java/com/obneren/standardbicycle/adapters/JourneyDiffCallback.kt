/*
 * Lets DiffUtil pair journeys by order id and rebind a row when any field of its JourneyBean
 * differs.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil
import com.obneren.standardbicycle.data.reqandresp.user.JourneyBean

/**
 * A journey is the same item when its rentId is; its contents are the same when all fields are.
 */
class JourneyDiffCallback : DiffUtil.ItemCallback<JourneyBean>() {
    override fun areItemsTheSame(oldItem: JourneyBean, newItem: JourneyBean): Boolean {
        // A null rentId equals another null, so journeys without an id all count as the same item.
        return oldItem.rentId == newItem.rentId
    }

    override fun areContentsTheSame(oldItem: JourneyBean, newItem: JourneyBean): Boolean {
        return oldItem == newItem
    }
}
