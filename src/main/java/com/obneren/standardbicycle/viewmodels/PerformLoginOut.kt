package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 退出登录
 */
suspend fun UserCenterViewModel.performLoginOut(sessionId: String) {
    val pair = withContext(Dispatchers.IO){ repository.loginOut(sessionId) }
    showLoading.value = false
    pair?.second?.run { commonToast(this) }
    // Posts from any thread; fires whenever first is non-null, without checking its contents.
    pair?.first?.run { loginOut.postValue(true) }
}
