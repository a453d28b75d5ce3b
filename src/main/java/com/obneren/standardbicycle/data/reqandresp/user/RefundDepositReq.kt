package com.obneren.standardbicycle.data.reqandresp.user

//退押金请求
data class RefundDepositReq(
    val refundReason: Set<Int>, //多少退款原因枚举类
    val refundReasonMsg: String, //具体原因描述
    val sessionId: String //会话Id
)
