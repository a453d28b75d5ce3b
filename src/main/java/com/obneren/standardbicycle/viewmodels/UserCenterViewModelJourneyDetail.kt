package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterViewModel.loadJourneyDetail(rentId: Long) {
    showLoading.value = true
    val resp = withContext(Dispatchers.IO) { repository.getJourneyDetail(rentId) }
    showLoading.value = false
    // Only a codeId of 1 updates journeyDetail, but any message is toasted.
    if (resp?.first?.codeId == 1)
        journeyDetail.value = resp.first?.resData
    resp?.second?.let { commonToast(it) }
}
