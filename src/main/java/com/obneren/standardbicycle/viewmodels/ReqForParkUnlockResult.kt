package com.obneren.standardbicycle.viewmodels

/**
 * Null when no rented bicycle number is known; then no request is sent.
 */
suspend fun RentViewModel.reqForParkUnlockResult() =
  loginInfo.value?.bicycleRent?.bicycleNo?.let { repository.reqForParkUnlock(it) }
