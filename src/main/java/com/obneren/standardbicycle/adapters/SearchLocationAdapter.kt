/*
 * Lists location search tips from the AMap services library as data-bound rows and reports a
 * tapped tip to the shared RentViewModel. onCreateViewHolder inflates item_search_location through
 * data binding and hands the view model to each holder, while onBindViewHolder only swaps the
 * holder's tip; rows are diffed by SearchLocationCallback.
 */
package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.services.help.Tip
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.databinding.ItemSearchLocationBinding
import com.obneren.standardbicycle.viewmodels.RentViewModel

class SearchLocationAdapter(
    val viewModel: RentViewModel
) : ListAdapter<Tip, SearchLocationAdapter.SearchLocationViewHolder>(SearchLocationCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchLocationViewHolder {
        val binding = DataBindingUtil.inflate<ItemSearchLocationBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_search_location,
            parent,
            false
        )
        return SearchLocationViewHolder(binding, viewModel)
    }

    override fun onBindViewHolder(holder: SearchLocationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class SearchLocationViewHolder(
        private val binding: ItemSearchLocationBinding,
        private val viewModel: RentViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once per holder and reads binding.tip at click time, so a recycled holder reports
         * whichever tip it was last bound to.
         */
        init {
            binding.root.setOnClickListener {
                viewModel.observableSiteLocationBean.value = binding.tip
            }
        }

        fun bind(tip: Tip) {
            binding.tip = tip
            // Applies the new tip at once rather than on the next frame, so the row is not drawn
            // with the previous tip's values.
            binding.executePendingBindings()
        }
    }
}
