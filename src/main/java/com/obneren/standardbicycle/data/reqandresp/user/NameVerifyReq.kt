package com.obneren.standardbicycle.data.reqandresp.user

//认证请求
data class NameVerifyReq(
    val cardNo: String?, //银行卡,非必填
    val idNo: String, //身份证号
    val name: String, //姓名
    val sessionId: String //sessionId
)
