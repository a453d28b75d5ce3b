package com.obneren.standardbicycle.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RentViewModel.getReportList() {
    showLoading.value = true
    val result = withContext(Dispatchers.IO) {
        repository.getReportList()
    }
    // Hidden before the result is checked, so loading also ends on failure.
    showLoading.value = false
    // Only codeId 1 counts as success; on failure, reportTypes keeps its last value.
    if (result?.first?.codeId == 1) {
        result.first?.resData?.let {
            reportTypes.value = it
        }
    } else {
        result?.second?.let {
            reportTypeFail.value = it
        }
    }
}
