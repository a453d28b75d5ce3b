package com.obneren.standardbicycle.views.flowlayout

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.rent.FaultBean

/**
 * 车故障类型标签: one check tag per fault type; the ids of the checked ones are collected.
 */
class FlowAdapter(datas: List<FaultBean>) : TagAdapter<FaultBean>(datas) {

    val chooseItems = HashSet<Long>()

    override fun getView(parent: TagFlowLayout, position: Int, t: FaultBean): View {
        val checkBox = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flow_tag, parent, false) as CheckBox
        checkBox.text = t.name
        // 记录选中的故障类型
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            t.id?.let {
                if (isChecked) chooseItems.add(it) else chooseItems.remove(it)
            }
        }
        return checkBox
    }
}
