/*
 * Shows a list of strings as footer rows, each in the tv_clear text view, and runs the one
 * callback passed to the constructor when any row is tapped; an empty list shows no footer at all.
 */
package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obneren.standardbicycle.R

class SearchFooterAdapter(val callback: () -> Unit) :
    ListAdapter<String, SearchFooterAdapter.SearchFooterViewHolder>(SearchFooterDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFooterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_footer, parent, false)
        return SearchFooterViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchFooterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner so the holder can reach the adapter's callback; bind sets the click listener again
     * each time, replacing the earlier one, and the callback never learns which row was tapped.
     */
    inner class SearchFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var clearHistory: TextView = itemView.findViewById(R.id.tv_clear)

        fun bind(itemContent: String) {
            clearHistory.text = itemContent
            clearHistory.setOnClickListener {
                callback()
            }
        }
    }

}
