/*
 * Shows fault types as a checkbox list and collects the ids of ticked types in chooseItems, which
 * code holding the adapter can read. Rows are diffed with FaultUploadDiffCallback and inflated
 * from item_common_checkbox. Each bind sets the box from chooseItems before attaching a listener
 * that adds or removes the bean's id.
 */
package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.rent.FaultBean
import com.obneren.standardbicycle.databinding.ItemCommonCheckboxBinding

/**
 * 车故障类型适配器
 */
class FaultUploadAdapter : ListAdapter<FaultBean, FaultUploadAdapter.FaultUploadViewHolder>(
    FaultUploadDiffCallback()
) {

    /**
     * Ids of ticked fault types; they survive rebinds and list updates, and a set keeps repeated
     * ticks from adding an id twice.
     */
    val chooseItems = HashSet<Long>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaultUploadViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
            R.layout.item_common_checkbox,parent,false)
        return FaultUploadViewHolder(binding as ItemCommonCheckboxBinding)
    }

    override fun onBindViewHolder(holder: FaultUploadViewHolder, position: Int) {
        val detailBean = getItem(position)
        holder.bind(detailBean)
    }


    inner class FaultUploadViewHolder(private val itemBinding : ItemCommonCheckboxBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(bean : FaultBean) {
            itemBinding.checkbox.text = bean.name
            // A reused row shows whether this bean is chosen; the old listener is dropped first so
            // the earlier bean's choice stays.
            itemBinding.checkbox.setOnCheckedChangeListener(null)
            itemBinding.checkbox.isChecked = bean.id in chooseItems

            // 记录选中的故障类型
            itemBinding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                bean.id?.let {
                    if (isChecked) chooseItems.add(it) else chooseItems.remove(it)
                }
            }
        }
    }

}
