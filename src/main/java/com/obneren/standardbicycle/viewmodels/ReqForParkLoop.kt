package com.obneren.standardbicycle.viewmodels

import android.util.Log
import kotlinx.coroutines.delay

// Polls the login info every 3 s while the stop request is pending, at most 20 times
suspend fun RentViewModel.applyTemporaryStopLoop() {
  refreshornot = true
  showLoading.postValue(false)
  tvProgressText.postValue("")
  rentBtEnable.postValue(true)
  while (applyTemporaryStop) {
    Log.d("111", "申请临停")
    getLoginInfo_2()
    mNumberApplyTemporaryStop++
    delay(3000)
    // Resetting to 0 lets the next request start fresh; 20 rounds of 3 s is about 60 s.
    if (mNumberApplyTemporaryStop >= 20) {
      mNumberApplyTemporaryStop = 0
      break
    }
  }
}
