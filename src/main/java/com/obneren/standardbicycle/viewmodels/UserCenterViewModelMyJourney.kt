package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.BasePageReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterViewModel.loadMyJourney(pageReq: BasePageReq) {
    val resp = withContext(Dispatchers.IO) { repository.getMyJourney(pageReq) }
    // Only codeId 1 replaces journeyPage; otherwise the previous page stays.
    if (resp?.first?.codeId == 1) {
        journeyPage.value = resp.first?.resData
    }
    // Any message is toasted and published to journeyFail, even after success.
    resp?.second?.let {
        commonToast(it)
        journeyFail.value = it
    }
}
