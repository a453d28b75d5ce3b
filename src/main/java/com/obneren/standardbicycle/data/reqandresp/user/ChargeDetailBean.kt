package com.obneren.standardbicycle.data.reqandresp.user

//交易记录
data class ChargeDetailBean(
    val amount: Double?, //金额
    val channel: String?, //0 线下，1 支付宝，2 微信
    val createdAt: Long? //时间，毫秒
)
