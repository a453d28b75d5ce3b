package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.NameVerifyBen
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears loading before reading the result, so it also clears when the result is null or the code
 * is neither 1 nor -245.
 */
suspend fun UserCenterViewModel.verifyName(
    nameVerifyReq: NameVerifyReq
) {
    val result = withContext(Dispatchers.IO) {
        repository.verifyName(nameVerifyReq)
    }
    showLoading.value = false
    result?.run {
        if (first != null && first?.codeId == 1) {
            val response: BaseResponse<NameVerifyBen> = first!!
            // mIsFree is set before verifyResult so observers of verifyResult see the new value.
            mIsFree = response.resData?.isFree!!
            verifyResult.value = true
        } else if (first != null && first?.codeId == -245) {
            verifyResult.value = false
        }
        // The message in second is toasted whatever the code.
        second?.let {
            commonToast(it)
        }
    }
}
