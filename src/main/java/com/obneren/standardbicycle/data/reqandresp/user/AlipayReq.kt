package com.obneren.standardbicycle.data.reqandresp.user

//充值请求
data class AlipayReq(
    val sessionId: String, //会话Id
    val txnAmt: Double,
    val type: Int // 1 钱包充值，0 车票充值
)
