package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean
import com.obneren.standardbicycle.databinding.ItemSearchBinding
import com.obneren.standardbicycle.viewmodels.RentViewModel

/**
 * Search result list of SiteBean rows; tapping a row publishes its SiteBean to the view model's
 * observableSiteBean.
 */
class SearchSiteAdapter(val viewModel: RentViewModel) :
    ListAdapter<SiteBean, SearchSiteAdapter.SearchSiteViewHolder>(SearchSiteCallback()) {

    /**
     * Create new [ViewHolder] (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSiteViewHolder {
        return SearchSiteViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_search,
                parent,
                false
            ),
            viewModel
        )
    }

    /**
     * Replaces the contents of a view in the RecyclerView with a new data
     *
     * @param holder The ViewHolder which should be updated to represent the
     * contents of the item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: SearchSiteViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The holder of each data item
     */
    class SearchSiteViewHolder(
        private val binding: ItemSearchBinding,
        private val viewModel: RentViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is created once per holder and reads binding.siteBean at click time, so
         * after recycling it always reports the bean bound most recently.
         */
        init {
            binding.clickListener = View.OnClickListener {
                viewModel.observableSiteBean.value = binding.siteBean
            }
        }

        fun bind(siteBean: SiteBean) {
            binding.siteBean = siteBean
            // Forces the pending binding to run now, so the row content matches siteBean before
            // layout instead of after the next frame.
            binding.executePendingBindings()
        }
    }
}
