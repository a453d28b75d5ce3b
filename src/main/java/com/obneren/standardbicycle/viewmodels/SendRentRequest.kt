package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.data.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun sendRentRequest(
    model: RentViewModel,
    res: Triple<Double, Double, String?>
) {
    model.inRequestRent.value = true
    model.showLoading.value = true
    // 租车请求
    val response: Pair<BaseResponse?, String?>? = withContext(Dispatchers.IO) {
        model.repository.sendRentRequest(res)
    }
    // Loading is hidden before the result is checked, so it clears on failure, success and a null
    // response alike.
    model.showLoading.value = false
    // inRequestRent stays true if the response is null or has a code other than 1 and no error
    // message.
    if (response?.second != null) {
        model.inRequestRent.value = false
        model.sendRentRequestFail.value = response.second
    }
    if (response?.first != null && response.first!!.codeId == 1) {
        // 请求成功
        model.inRequestRent.value = false
    }
}
