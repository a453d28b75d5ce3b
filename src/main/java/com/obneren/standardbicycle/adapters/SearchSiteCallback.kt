/*
 * Pairs old and new search-result sites by id for DiffUtil, which then rebinds only the rows whose
 * SiteBean no longer equals the old one.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil

import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean

/**
 * A site is the same item when its id matches; its row is redrawn when any field changed.
 */
class SearchSiteCallback : DiffUtil.ItemCallback<SiteBean>() {
    override fun areItemsTheSame(oldItem: SiteBean, newItem: SiteBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SiteBean, newItem: SiteBean): Boolean {
        return oldItem == newItem
    }
}
