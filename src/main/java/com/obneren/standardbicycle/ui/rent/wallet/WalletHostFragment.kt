/*
 * Shows the wallet screens by inflating fragment_wallet_host and returning it unattached
 * (attachToRoot false), because the fragment manager adds the returned view to container itself;
 * the fragment has no logic of its own.
 */
package com.obneren.standardbicycle.ui.rent.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment

/**
 * Hosts the wallet navigation graph (wallet home → charge, deposit, refunds, trade records)
 * inside CenterHostActivity, code 3.
 */
class WalletHostFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wallet_host, container, false)
    }
}
