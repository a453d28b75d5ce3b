/*
 * Builds the navigation directions used to leave the wallet home screen. The deposit, deposit
 * refund and charge detail destinations need no arguments, so they get an ActionOnlyNavDirections
 * that holds only an action id. The balance charge and balance refund destinations carry strings,
 * so private data classes pack those strings into a Bundle under fixed keys.
 */
package com.obneren.standardbicycle.ui.rent.wallet

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

/**
 * The private constructor leaves the companion factories as the only way to get directions.
 */
class WalletHomeFragmentDirections private constructor() {
    companion object {
        fun actionWalletHomeFragmentToChargeDetailPagerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_walletHomeFragment_to_chargeDetailPagerFragment)

        fun actionWalletHomeFragmentToBalanceChargeFragment(cardNo: String): NavDirections =
            ActionWalletHomeFragmentToBalanceChargeFragment(cardNo)

        fun actionWalletHomeFragmentToDepositFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_walletHomeFragment_to_depositFragment)

        fun actionWalletHomeFragmentToDepositRefundFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_walletHomeFragment_to_depositRefundFragment)

        /**
         * Because the defaulted money comes first, a caller that skips it must pass cardNo by
         * name.
         */
        fun actionWalletHomeFragmentToBalanceRefundFragment(money: String = "0.00", cardNo: String):
                NavDirections = ActionWalletHomeFragmentToBalanceRefundFragment(money, cardNo)
    }

    private data class ActionWalletHomeFragmentToBalanceChargeFragment(
        val cardNo: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_walletHomeFragment_to_balanceChargeFragment

        /**
         * A new Bundle is built on each call.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("cardNo",this@ActionWalletHomeFragmentToBalanceChargeFragment.cardNo)
        }
    }

    private data class ActionWalletHomeFragmentToBalanceRefundFragment(
        val money: String = "0.00",
        val cardNo: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_walletHomeFragment_to_balanceRefundFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // The keys "money" and "cardNo" must match the argument names the destination reads.
            putString("money",this@ActionWalletHomeFragmentToBalanceRefundFragment.money)
            putString("cardNo",this@ActionWalletHomeFragmentToBalanceRefundFragment.cardNo)
        }
    }
}
