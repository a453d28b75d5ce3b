/*
 * Shows a pay-order screen. newInstance stores an UnpayOrderResp under "PAY_ODER" in the
 * arguments, and onCreateView reads it back and publishes it on the LiveDataBusX "ben" channel
 * before inflating the layout.
 */
package com.obneren.standardbicycle.ui.rent.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.utilities.LiveDataBusX

class PayOderHostFragment : BaseFragment() {

    /**
     * This is read lazily, on first access in onCreateView, after the arguments are attached. It
     * is null when there are no arguments or no order.
     */
    private val ben by lazy { arguments?.getParcelable<UnpayOrderResp>("PAY_ODER") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order, possibly null, is published before the layout exists.
        LiveDataBusX.get().with("ben", UnpayOrderResp::class.java).setValue(ben)
        return inflater.inflate(R.layout.fragment_pay_oder_host, container, false)
    }

    companion object {
        fun newInstance(payOder: UnpayOrderResp?): PayOderHostFragment {
            val fragment = PayOderHostFragment()
            val bundle = Bundle();
            // The key must match the one read by ben.
            bundle.putParcelable("PAY_ODER", payOder)
            fragment.arguments = bundle
            return fragment
        }
    }
}
