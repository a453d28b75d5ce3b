/*
 * Binds JourneyBean records into item_journey rows, using JourneyDiffCallback so that submitted
 * lists are diffed rather than rebound whole. Each row shows the start time, a status label, the
 * rent and return station names and an amount. A click opens either the journey detail screen or
 * CenterHostActivity. The adapter-level fields unPayBen and monery are shared by every row, and
 * the caller sets them. monery is read when a row binds; unPayBen is read when a row is clicked.
 */
package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.libcommon.utils.DateUtil
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.data.reqandresp.user.JourneyBean
import com.obneren.standardbicycle.databinding.ItemJourneyBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.ui.rent.journey.JourneyFragmentDirections

class JourneyAdapter : ListAdapter<JourneyBean, JourneyAdapter.JourneyViewHolder>(JourneyDiffCallback()) {

    /**
     * Read only when a row whose consumeStatus is 1 is clicked. It is read at click time, so
     * setting it after the rows are bound still takes effect. While it is null, such clicks do
     * nothing.
     */
    var unPayBen: UnpayOrderResp? = null
    /**
     * Fallback amount for rows whose rentMoney is null. It is read at bind time, so a new value
     * shows only on rows bound after the change.
     */
    var monery: String = "0"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneyViewHolder {
        // Inflates through the generic DataBindingUtil call and then casts. The cast below relies
        // on item_journey being a data-binding layout whose generated class is ItemJourneyBinding.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_journey,
                parent,
                false
            )
        return JourneyViewHolder(binding as ItemJourneyBinding)
    }

    override fun onBindViewHolder(holder: JourneyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class JourneyViewHolder(val binding: ItemJourneyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(journeyBean: JourneyBean) {
            binding.apply {
                // Each field with no value is set to an empty string. A recycled holder would
                // otherwise keep showing the previous journey's text.
                journeyBean.beginTime?.let { text ->
                    tvTime.text =
                        DateUtil.longToDateString(text)
                } ?: kotlin.run {
                    tvTime.text = ""
                }
                // consumeStatus takes priority: when it is non-null, returnStatus is ignored. For
                // example, consumeStatus 2 with returnStatus 1 shows the label for consumeStatus
                // 2. Any unlisted code in either branch blanks the label.
                if (null != journeyBean.consumeStatus) {
                    when (journeyBean.consumeStatus) {
                        0 -> tvJourneyState.text = "未结算"
                        1 -> tvJourneyState.text = "已结算未支付"
                        2 -> tvJourneyState.text = "已支付"
                        3 -> tvJourneyState.text = "回退"
                        else -> tvJourneyState.text = ""
                    }
                } else {
                    when (journeyBean.returnStatus) {
                        1 -> tvJourneyState.text = "骑行中"
                        2 -> tvJourneyState.text = "已还"
                        3 -> tvJourneyState.text = "临停中"
                        else -> tvJourneyState.text = ""
                    }
                }

                journeyBean.rentDocksiteName?.let { text ->
                    tvRentStation.text = text
                } ?: kotlin.run {
                    tvRentStation.text = ""
                }
                journeyBean.returnDocksiteName?.let { text ->
                    tvReturnStation.text = text
                } ?: kotlin.run {
                    tvReturnStation.text = ""
                }
                // With rentMoney 12.5 the row shows "¥12.5". With rentMoney null it shows monery
                // instead, which is "¥0" by default.
                journeyBean.rentMoney?.let { money ->
                    tvMoney.text = "¥$money"
                } ?: kotlin.run {
                    tvMoney.text = "¥${monery}"

                }

                // A new listener is set on every bind so that it captures the journeyBean
                // currently shown in this row, not one from an earlier bind.
                root.setOnClickListener(object : CommonClickListener(){
                    override fun onSingleClick(view: View?) {
                      // Status 1 opens CenterHostActivity with unPayBen and PAYODER. Every other
                      // status, null included, goes to the detail screen, and a missing rentId is
                      // passed as 0.
                      if(journeyBean.consumeStatus!=1){
                          // The NavController is found from the row's root view. The detail action
                          // takes the rentId as its argument.
                          root.findNavController().navigate(
                              JourneyFragmentDirections.actionJourneyFragmentToJourneyDetailFragment(
                                  journeyBean.rentId?:0
                              )
                          )
                      }else{
                          unPayBen?.let {
                              view!!.context.startActivity(CenterHostActivity.getStartIntent(view!!.context,it,CenterHostActivity.PAYODER))

                          }
                      }
                     }

                })

            }
        }
    }
}
