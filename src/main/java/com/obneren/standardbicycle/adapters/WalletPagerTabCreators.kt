package com.obneren.standardbicycle.adapters

import androidx.fragment.app.Fragment
import com.obneren.standardbicycle.ui.rent.wallet.ChargeDetailFragment

/**
 * Page 0 of the wallet records: balance top-ups (trade type 1).
 */
fun createChargeDetailTab(): Fragment = ChargeDetailFragment.newInstance(1)

/**
 * Page 1 of the wallet records: ride spending (trade type 2).
 */
fun createConsumeDetailTab(): Fragment = ChargeDetailFragment.newInstance(2)
