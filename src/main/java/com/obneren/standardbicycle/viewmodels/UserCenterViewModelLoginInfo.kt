package com.obneren.standardbicycle.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserCenterViewModel.loadLoginInfo() {
    val resp = withContext(Dispatchers.IO) { repository.getLoginInfo() }
    // No codeId check, so a null response or null data clears loginInfo.
    loginInfo.value = resp?.first?.resData
}
