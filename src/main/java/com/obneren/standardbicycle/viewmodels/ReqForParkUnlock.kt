package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun reqForParkUnlock(model: RentViewModel) {
    model.showLoading.value = true
    model.rentBtEnable.value = false
    model.progressbar.value = true
    model.tvProgressText.value = "临停解锁中"
    // A null result counts as no error, so the failure branch below is skipped.
    val (_, throwMessage) = withContext(Dispatchers.IO) {
        model.reqForParkUnlock2()
    } ?: Pair(null, null)
    // On failure the loading and unlock state are cleared and the rent button is enabled again.
    if (throwMessage != null) {
        model.closeJob()
        commonToast(throwMessage)
        model.showLoading.value = false
        model.temporaryStopUnlocking = false
        model.tvProgressText.value = ""
        model.rentBtEnable.value = true
    }
    withContext(Dispatchers.IO) {
        model.reqForParkUnlock3()
    }
}
