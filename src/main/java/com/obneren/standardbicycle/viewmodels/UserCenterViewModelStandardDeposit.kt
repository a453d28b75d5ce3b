package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterViewModel.loadStandardDeposit() {
    showLoading.value = true
    val resp = withContext(Dispatchers.IO) { repository.getStandardDeposit() }
    showLoading.value = false
    // The message is toasted before the codeId check, so it shows whatever the code.
    resp?.second?.let { commonToast(it) }
    if (resp?.first?.codeId == 1) {
        standardDeposit.value = resp.first?.resData
    }
}
