package com.obneren.standardbicycle.data.reqandresp.user

//充值记录请求
data class ChargeDetailReq(
    var pageNo: Int = 0,
    var pageSize: Int = 0,
    var sessionId: String = "",
    var type: Int = 0 //1 钱包充值，0 车票充值
)
