package com.obneren.standardbicycle.data.reqandresp.user

//我的行程详情请求
data class JourneyDetailReq(
    val rentId: Long = 0, //订单Id
    val sessionId: String = "" //sessionId
)
