package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 生成微信支付订单
 */
suspend fun UserCenterViewModel.fetchWechatOrder(wechatReq: WeChatPayReq) {
    chargeBtEnable.value = false
    showLoading.value = true
    val pair = withContext(Dispatchers.IO) { repository.getWechatOrder(wechatReq) }
    showLoading.value = false
    chargeBtEnable.value = true
    // Set even on failure, so observers get null; loading and the button are reset before this
    // either way.
    wechatPay.value = pair?.first?.resData
    pair?.second?.run {
        commonToast(this)
    }
}
