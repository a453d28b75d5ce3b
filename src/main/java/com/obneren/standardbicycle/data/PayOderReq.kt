package com.obneren.standardbicycle.data

//未支付订单支付请求
data class PayOderReq(
    val sessionId: String,
    val useBalance: Int //1 使用余额抵扣，0 不使用
)
