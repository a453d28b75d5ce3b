package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.reqandresp.user.AlipayReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterViewModel.getAlipayOrder(alipayReq: AlipayReq) {
    // The button stays disabled while the request runs, blocking repeat submissions.
    chargeBtEnable.value = false
    showLoading.value = true
    val pair = withContext(Dispatchers.IO) {
        repository.getAlipayOrder(alipayReq)
    }
    showLoading.value = false
    chargeBtEnable.value = true
    // A null pair or response sets aliPay to null.
    aliPay.value = pair?.first?.resData
    pair?.second?.let { message ->
        commonToast(message)
    }
}
