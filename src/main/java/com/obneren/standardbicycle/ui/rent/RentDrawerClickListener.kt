/*
 * Routes clicks in the rent screen's side drawer. Each recognised view id starts
 * CenterHostActivity with a page constant and then closes the drawer. The wallet and journey
 * entries first publish the login info's unpaid order on LiveDataBusX. The second setting entry
 * calls CommonUtils.start() instead of opening a page, and unrecognised ids do nothing.
 */
package com.obneren.standardbicycle.ui.rent

import android.os.Bundle
import android.view.View
import com.obneren.libcommon.listener.CommonClickListener
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.data.UnpayOrderResp
import com.obneren.standardbicycle.databinding.FragmentRentBinding
import com.obneren.standardbicycle.ui.rent.centerhost.CenterHostActivity
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX

//侧滑界面
internal class RentDrawerClickListener(
    private val binding: FragmentRentBinding,
    private val rentFragment: RentFragment,
    private val savedInstanceState: Bundle?
) : CommonClickListener() {
    override fun onSingleClick(v: View?) {
        // A null view is ignored; otherwise the view id selects the action.
        v?.run {
            when (id) {
                // Avatar, verification state and phone number all lead to the same personal data
                // page.
                R.id.iv_avatar, R.id.tv_verify_state, R.id.tv_phone -> {
                    rentFragment.startActivity(
                        CenterHostActivity.getStartIntent(
                            rentFragment.requireContext(), CenterHostActivity.PERSONAL_DATA
                        )
                    )
                    binding.drawerLayout.closeDrawers()
                }
                R.id.tv_wallet -> {
                    // When loginInfoBean or its unpaid order is null, null is what gets published
                    // under the key.
                    val unpayOrderResp = rentFragment.loginInfoBean?.unpayOrderResp
                    // Publishing happens before startActivity, so the value is already set on the
                    // bus when the wallet page is launched.
                    LiveDataBusX.get().with("no_pay", UnpayOrderResp::class.java)
                        .setValue(unpayOrderResp)
                    rentFragment.startActivity(
                        CenterHostActivity.getStartIntent(
                            rentFragment.requireContext(), CenterHostActivity.WALLET_PAGE
                        )
                    )
                    binding.drawerLayout.closeDrawers()
                }
                R.id.tv_travel -> {
                    val unpayOrderResp = rentFragment.loginInfoBean?.unpayOrderResp
                    // Same pattern as the wallet entry, but under its own bus key, so the wallet
                    // and journey values stay separate.
                    LiveDataBusX.get().with("no_pay_jouney", UnpayOrderResp::class.java)
                        .setValue(unpayOrderResp)
                    rentFragment.startActivity(
                        CenterHostActivity.getStartIntent(
                            rentFragment.requireContext(), CenterHostActivity.MY_JOURNEY
                        )
                    )
                    binding.drawerLayout.closeDrawers()
                }
                R.id.tv_setting -> {
                    rentFragment.startActivity(
                        CenterHostActivity.getStartIntent(
                            rentFragment.requireContext(), CenterHostActivity.SETTING
                        )
                    )
                    binding.drawerLayout.closeDrawers()
                }
                R.id.tv_card -> {
                    rentFragment.startActivity(
                        CenterHostActivity.getStartIntent(
                            rentFragment.requireContext(), CenterHostActivity.MY_CARD
                        )
                    )
                    binding.drawerLayout.closeDrawers()
                }
                R.id.tv_setting1 -> {
                    // This entry opens no CenterHostActivity page; it only calls
                    // CommonUtils.start() and closes the drawer.
                    CommonUtils.start()
                    binding.drawerLayout.closeDrawers()
                }
            }
        }
    }
}
