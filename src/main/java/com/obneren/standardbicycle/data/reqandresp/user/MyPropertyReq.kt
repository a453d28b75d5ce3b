package com.obneren.standardbicycle.data.reqandresp.user

//我的资产请求
data class MyPropertyReq(
    val sessionId: String, //会话Id
    val type: Int //1 钱包充值，0 车票充值
)
