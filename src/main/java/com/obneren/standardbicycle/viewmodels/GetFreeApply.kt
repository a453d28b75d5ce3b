package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterViewModel.getFreeApply() {
    val pair = withContext(Dispatchers.IO) {
        repository.getFreeApply()
    }
    // A null response leaves freeApplyBen unchanged; any codeId other than 1 clears it.
    pair?.first?.let {
        if (it.codeId == 1) {//执行成功
            freeApplyBen.value = it.resData
        } else { // 执行失败
            freeApplyBen.value = null
        }
    }
    pair?.second?.let { message -> commonToast(message) }
    // This function only hides loading and never shows it.
    showLoading.value = false
}
