package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.viewModelScope
import com.obneren.standardbicycle.base.commonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
   * 申请临停
   */
fun RentViewModel.reqForPark() = viewModelScope.launch {
    showLoading.value = true
    rentBtEnable.value = true
    progressbar.value = true
    refreshornot = false
    tvProgressText.value = "申请临停中"
    val reqResult = withContext(Dispatchers.IO) { reqForParkResult() }
    // A message means failure: reset the UI and clear applyTemporaryStop, so the poll below ends
    // without looping.
    reqResult?.second?.let {
        commonToast(it)
        showLoading.value = false
        rentBtEnable.value = true
        tvProgressText.value = ""
        refreshornot = true
        applyTemporaryStop = false
        closeJob()
    }
    // Runs either way, on IO, hence postValue inside.
    withContext(Dispatchers.IO) { applyTemporaryStopLoop() }
}
