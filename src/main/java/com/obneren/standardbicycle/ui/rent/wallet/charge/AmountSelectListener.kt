/*
 * Relays each amount string from the popup to the fragment's view model.
 */
package com.obneren.standardbicycle.ui.rent.wallet.charge

class AmountSelectListener(private val fragment: BalanceChargeFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.viewModel.handleAmount(it)
    }

}
