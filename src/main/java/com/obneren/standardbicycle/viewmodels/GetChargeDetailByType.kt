package com.obneren.standardbicycle.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterViewModel.getChargeDetailByType(type: Int, pageNo: Int) {
    showLoading.value = true
    val pair = withContext(Dispatchers.IO) {
        repository.getChargeDetailByType(type, pageNo)
    }
    showLoading.value = false
    val pager = pair?.first?.resData
    // Only types 1 and 2 update state; any other type drops the result.
    when (type) {
        1 -> {//Charge Type
            pair?.second?.let { message ->
                chargeFail.value = message
            }
            // Assigned even on failure, so the pager can become null.
            chargeTypePager.value = pager
        }
        2 -> {//Consume Type
            pair?.second?.let { message ->
                consumeFail.value = message
            }
            consumeTypePager.value = pager
        }
    }
}
