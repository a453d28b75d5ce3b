package com.obneren.standardbicycle.viewmodels

import android.util.Log
import kotlinx.coroutines.delay

// Polls the login info every 3 s while unlocking is pending, at most 20 times
suspend fun RentViewModel.temporaryStopUnlockLoop() {
  showLoading.postValue(false)
  tvProgressText.postValue("")
  rentBtEnable.postValue(true)
  while (true) {
    while (temporaryStopUnlocking) {
      Log.d("111", "临停解锁")
      getLoginInfo_2()
      mNumberTemporaryStopUnlocking++
      delay(3000)
      // Reset to 0 at the cap; 20 polls at 3 s is about 60 s.
      if (mNumberTemporaryStopUnlocking >= 20) {
        mNumberTemporaryStopUnlocking = 0
        break
      }
    }
    // The outer loop always returns after one pass.
    return
  }

}
