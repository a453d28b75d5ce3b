/*
 * Shows RefundReasonBean items as checkbox rows and records the checked ones in chooseItems, keyed
 * by each bean's id after toInt(). The selection is stored in the adapter, not in the rows, so it
 * survives scrolling and view recycling. Callers read chooseItems to get the chosen reasons.
 * Submitting a new list does not clear chooseItems, so ids chosen earlier stay chosen unless the
 * set is cleared.
 */
package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.user.RefundReasonBean
import com.obneren.standardbicycle.databinding.ItemCommonCheckboxBinding

class RefundReasonAdapter :
    ListAdapter<RefundReasonBean, RefundReasonAdapter.RefundReasonViewHolder>(
        RefundReasonDiffCallback()
    ) {

    /**
     * Selected reason ids. Being a set, checking the same id twice keeps a single entry, and
     * removing an id that is not present does nothing.
     */
    val chooseItems = HashSet<Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundReasonViewHolder {
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_common_checkbox,
                parent,
                false
            )
        // The cast relies on item_common_checkbox generating ItemCommonCheckboxBinding.
        return RefundReasonViewHolder(binding as ItemCommonCheckboxBinding)
    }

    override fun onBindViewHolder(holder: RefundReasonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class RefundReasonViewHolder(private val itemBinding: ItemCommonCheckboxBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(bean: RefundReasonBean) {
            itemBinding.apply {
                checkbox.text = bean.name
                // A reused row shows whether this bean is chosen; the old listener is dropped first
                // so the earlier bean's choice stays.
                checkbox.setOnCheckedChangeListener(null)
                // Each bean's id must be non-null, or bind throws. Two beans whose ids convert to
                // the same Int share one checked state.
                checkbox.isChecked = chooseItems.contains(bean.id!!.toInt())
                // The listener captures this bean, so toggling the checkbox updates only that
                // bean's id in chooseItems.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    // keep the selected reasons in sync with the checkbox state
                    if (isChecked) {
                        chooseItems.add(bean.id!!.toInt())
                    } else {
                        chooseItems.remove(bean.id!!.toInt())
                    }
                }
            }
        }

    }
}
