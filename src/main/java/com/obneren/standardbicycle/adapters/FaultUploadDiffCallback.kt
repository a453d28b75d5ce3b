/*
 * Lets DiffUtil pair old and new fault types by id, then rebind a paired row only when equals
 * reports a change in its FaultBean.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil

import com.obneren.standardbicycle.data.reqandresp.rent.FaultBean

/**
 * A fault type is the same item when its id is the same; its contents when every field is.
 */
class FaultUploadDiffCallback : DiffUtil.ItemCallback<FaultBean>() {
    override fun areItemsTheSame(oldItem: FaultBean, newItem: FaultBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FaultBean, newItem: FaultBean): Boolean {
        return oldItem == newItem
    }
}
