/*
 * Lists charge records in a RecyclerView, diffing lists with ChargeDetailDiffCallback and binding
 * each row from item_charge_log_detail. The constructor's type decides how every row shows its
 * amount and label: 1 for top-ups labelled by channel, 2 for ride spending shown as a deduction.
 * Any other type sets neither field.
 */
package com.obneren.standardbicycle.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obneren.libcommon.utils.DateUtil
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailBean
import com.obneren.standardbicycle.databinding.ItemChargeLogDetailBinding

class ChargeDetailAdapter(val type : Int) : ListAdapter<ChargeDetailBean, ChargeDetailAdapter.ViewHolder>(ChargeDetailDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater,
            R.layout.item_charge_log_detail,parent,false)
        return ViewHolder(binding as ItemChargeLogDetailBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position)
        holder.bind(bean)
    }

    inner class ViewHolder(private val binding : ItemChargeLogDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bean : ChargeDetailBean)  {
            // Type 1 prefixes the amount with a plus sign, and channel "0", "1" or "2" picks the
            // label; any other channel leaves the label unchanged, so a reused row keeps its
            // earlier text.
            if (type == 1) {
                binding.tvAmount.text = "+${bean.amount}"
                if (bean.channel == "0") {
                    binding.tvOpType.text = "余额充值·线下"
                } else if (bean.channel == "1") {
                    binding.tvOpType.text = "余额充值·支付宝"
                } else if (bean.channel == "2") {
                    binding.tvOpType.text = "余额充值·微信"
                }
            } else if (type == 2) {
                // A positive amount is shown as a deduction, so 5 becomes -5, while zero or a
                // negative amount is shown unchanged; a null amount throws.
                if (bean.amount!! > 0) {
                    binding.tvAmount.text = "-${bean.amount}"
                } else {
                    binding.tvAmount.text = "${bean.amount}"
                }
                binding.tvOpType.text = "骑行消费"
            }

            // A null time leaves tvTime as it was, so a reused row keeps its earlier time.
            if (bean.createdAt != null) {
                binding.tvTime.text = DateUtil.longToDateString(bean.createdAt!!)
            }
        }
    }
}
