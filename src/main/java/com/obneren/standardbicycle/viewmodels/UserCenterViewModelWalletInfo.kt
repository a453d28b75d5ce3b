package com.obneren.standardbicycle.viewmodels

/**
 * Returns the raw result on the caller's dispatcher, with no loading flag or state update.
 */
suspend fun UserCenterViewModel.walletInfoResult() = repository.getWalletInfo()
