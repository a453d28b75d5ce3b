package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.utilities.LiveDataBusX

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads login info, then the unread count; the second request always runs after the first,
 * whatever the first returned.
 */
suspend fun RentViewModel.getLoginInfo() {
    val result = withContext(Dispatchers.IO) {
        repository.info()
    }
    result?.first?.let {
        // When resData is null, loginInfo keeps its previous value, so the checks below may read
        // stale data.
        loginInfo.value = it.resData ?: return@let
    }
    result?.second?.let { commonToast(it) }
    if (loginInfo.value?.unpayOrderResp != null) {
        // Requires userInfo.balance to be non-null whenever unpayOrderResp is present; otherwise
        // this throws.
        loginInfo.value?.unpayOrderResp?.minBalance = loginInfo.value?.userInfo?.balance!!
    }
    inRent.value = loginInfo.value?.isRentBicycle == 2
    // Set on every call, so a successful response clears an earlier error.
    loginInfoFail.value = result?.second
    // rentStatus 2 is checked first and overrides any bicycleStauts branch.
    if (result?.first?.resData?.rentStatus == 2) {
        rentBtText.value = "租车异常，请联系客服"
        showLoading.value = false
        rentBtEnable.value = false
        tvProgressText.value = ""
        progressbar.postValue(false)
        // postValue is delivered later than the .value writes above, so observers see this status
        // last.
        bicycleStauts.postValue(22)
    } else if (result?.first?.resData?.bicycleStauts == "2") {
        bicycleStauts.postValue(2)
        rentBtText.value = "申请临停"
        showLoading.value = false
        isTemporaryStopUnlocking=false
        rentBtEnable.value = true
        progressbar.postValue(false)
        tvProgressText.value = ""
        // The bus flag is false for states 2 and 8 and true for both state 5 paths.
        LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = false
    } else if (result?.first?.resData?.bicycleStauts == "8") {
        //临停中
        rentBtText.value = "临停解锁"
        isApplyTemporaryStop=false
        showLoading.value = false
        rentBtEnable.value = true
        tvProgressText.value = ""
        bicycleStauts.postValue(8)
        progressbar.postValue(false)
        LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = false
    } else if (result?.first?.resData?.bicycleStauts == "5") {
        //已上报异常
        if (result?.first?.resData?.unlockStatus == 2) {
            bicycleStauts.postValue(2)
            rentBtText.value = "工作人员审核后,帮您结束费用"
            showLoading.value = false
            rentBtEnable.value = false
            tvProgressText.value = ""
            progressbar.postValue(false)
            LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = true
        } else {
            //可以上报解决
            bicycleStauts.postValue(5)
            rentBtText.value = "强制关锁"
            showLoading.value = false
            rentBtEnable.value = true
            tvProgressText.value = ""
            progressbar.postValue(false)
            LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = true
        }
    }
    val result2 = withContext(Dispatchers.IO) {
        repository.info2()
    }
    result2?.first?.resData?.let {
        // Unread count is reduced to a flag, e.g. 3 gives true and 0 gives false.
        unreadcount.value = it > 0
    }
    result2?.second?.let { commonToast(it) }
}
