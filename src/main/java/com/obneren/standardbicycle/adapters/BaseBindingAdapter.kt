/*
 * The adapter owns items and registers ListChangedCallback on it once in init, so every change to
 * the list becomes the matching RecyclerView notify call. onCreateViewHolder inflates the layout
 * that getLayoutResId gives for the view type into a binding held by BindingViewHolder.
 * onBindViewHolder passes that binding, cast to B, with its item to onBindItem.
 */
package com.obneren.standardbicycle.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over an observable list: each row is a data-binding layout given by
 * getLayoutResId and filled by onBindItem. Changes made to items are passed on to the RecyclerView
 * by themselves.
 */
abstract class BaseBindingAdapter<T, B : ViewDataBinding>(val context: Context) :
    RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder>() {

    /**
     * A val: callers change this list's contents rather than replace it, since only this list is
     * watched.
     */
    val items: ObservableArrayList<T> = ObservableArrayList()

    init {
        items.addOnListChangedCallback(ListChangedCallback(this))
    }

    /**
     * viewType is 0 unless a subclass overrides getItemViewType.
     */
    abstract fun getLayoutResId(viewType: Int): Int

    abstract fun onBindItem(binding: B?, item: T?, position: Int)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            getLayoutResId(viewType),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The cast is unchecked, so every layout must produce a binding of type B.
        onBindItem(holder.binding as B?, items[position], position)
        // Applies the bound values now instead of on the next frame, so the row has its data
        // before it is measured.
        holder.binding.executePendingBindings()
    }

    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private class ListChangedCallback<T>(private val adapter: RecyclerView.Adapter<*>) :
        ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>?) {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Moves become a full refresh, since the adapter has no ranged move notification.
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
        }
    }
}
