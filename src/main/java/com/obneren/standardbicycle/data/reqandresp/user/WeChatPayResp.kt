package com.obneren.standardbicycle.data.reqandresp.user

//微信支付预下单返回
data class WeChatPayResp(
    val appid: String?,
    val partnerid: String?,
    val prepay_id: String?,
    val nonce_str: String?,
    val timestamp: String?,
    val sign: String?
)
