/*
 * Diffs a list of footer texts. Two equal strings are one unchanged item, so DiffUtil cannot tell
 * duplicate texts in one list apart.
 */
package com.obneren.standardbicycle.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Footer rows are plain texts, compared by value.
 */
class SearchFooterDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
