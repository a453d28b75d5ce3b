/*
 * Tells the list diff when two AMap tips match, judging by address, district, name, point and
 * adcode.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil

import com.amap.api.services.help.Tip

class SearchLocationCallback : DiffUtil.ItemCallback<Tip>() {
    override fun areItemsTheSame(oldItem: Tip, newItem: Tip): Boolean {
        return oldItem.address == newItem.address
                && oldItem.district == newItem.district
                && oldItem.name == newItem.name
                && oldItem.point == newItem.point
                && oldItem.adcode == newItem.adcode
    }

    /**
     * Uses the same five fields as areItemsTheSame, so any field change makes the tip count as a
     * different item, removed and inserted, never as changed in place.
     */
    override fun areContentsTheSame(oldItem: Tip, newItem: Tip): Boolean {
        return oldItem.address == newItem.address
                && oldItem.district == newItem.district
                && oldItem.name == newItem.name
                && oldItem.point == newItem.point
                && oldItem.adcode == newItem.adcode
    }

}
