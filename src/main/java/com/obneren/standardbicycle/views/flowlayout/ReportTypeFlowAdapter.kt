package com.obneren.standardbicycle.views.flowlayout

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.user.ReportTypeBean

/**
 * 违规类型标签: one check tag per report type; the ids of the checked ones are collected.
 */
class ReportTypeFlowAdapter(datas: List<ReportTypeBean>) : TagAdapter<ReportTypeBean>(datas) {

    val chooseItems = HashSet<Long>()

    override fun getView(parent: TagFlowLayout, position: Int, t: ReportTypeBean): View {
        val checkBox = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_flow_tag, parent, false) as CheckBox
        checkBox.text = t.name
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) chooseItems.add(t.id) else chooseItems.remove(t.id)
        }
        return checkBox
    }
}
