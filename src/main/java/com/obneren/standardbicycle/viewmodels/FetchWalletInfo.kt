package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 钱包信息
 */
suspend fun UserCenterViewModel.fetchWalletInfo() {
    showLoading.value = true
    val  pair = withContext(Dispatchers.IO) { getWalletInfoResult() }
    pair?.first?.resData?.let {
        walletInfoData.value = it
        myDepositData.value = it.deposit
        // Stores a flag, not the amount: 0.00 when balance is zero or below, 1.00 otherwise; a
        // null balance throws.
        myBalanceData.value = if (it.balance!! <= 0.00) 0.00 else 1.00
        refundBalance.value = "退款中余额：" + getBalnace(it.refundBalance)
        isrefundBalance.value = it.isBalanceRefund
    }
    pair?.second?.run {
        commonToast(this)
    }
    showLoading.value = false
}
