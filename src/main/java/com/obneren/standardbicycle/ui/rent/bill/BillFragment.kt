/*
 * Shows the trip bill carried by a pushed ReceivePushBean. newInstance stores the bean under the
 * "BILL_INFO" key, and pushBean reads it back lazily on first use in onCreateView. onCreateView
 * then writes the cost, wallet balance and duration into the binding and wires the back and wallet
 * controls, both of which finish the host activity.
 */
package com.obneren.standardbicycle.ui.rent.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.databinding.FragmentBillBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import java.math.RoundingMode
import java.text.DecimalFormat

class BillFragment : BaseFragment() {

    lateinit var binding: FragmentBillBinding

    /**
     * Null when newInstance was given a null bean; onCreateView then skips filling all three
     * texts.
     */
    private val pushBean by lazy {
        arguments?.getParcelable<ReceivePushBean>("BILL_INFO")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBillBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
        binding.flWalletInfo.setOnClickListener {
            startActivity(
                CenterHostActivity.getStartIntent(
                    requireContext(),
                    CenterHostActivity.WALLET_PAGE
                )
            )
            activity?.finish()
        }

        pushBean?.run {
            // A zero or negative tradeAmount shows the free-trip text, and a positive one shows
            // the paid amount; when the amount is null the cost text is left unset.
            tradeAmount?.let {
                if (it <= 0) {
                    binding.tvCost.text = "行程免费"
                } else {
                    binding.tvCost.text = "成功支付${it}元"
                }
            }
            // balance must be non-null whenever the bean is present, or the !! throws.
            binding.tvMoney.text = "${getNoMoreThanTwoDigits(balance!!)}元"
            term?.let {
                binding.tvTime.text = "${it}分钟"
            }
        }

        return binding.root
    }

    /**
     * The pattern "0.##" with FLOOR truncates to at most two decimals and drops trailing zeros, so
     * 12.349 gives "12.34" and 5.0 gives "5".
     */
    private fun getNoMoreThanTwoDigits(number: Double): String {
        val decimalFormat = DecimalFormat("0.##")
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(number)
    }


    companion object {
        fun newInstance(bean: ReceivePushBean?) = BillFragment().also {
            val bundle = Bundle()
            bundle.putParcelable("BILL_INFO", bean)
            it.arguments = bundle
        }
    }
}
