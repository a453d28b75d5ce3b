package com.obneren.standardbicycle.data.reqandresp.login

/**
 * @Description： 登陆数据请求
 */
data class LoginReq(
    val deviceId: String,
    val deviceType: Int,
    val mobileNo: String,
    val verifyCode: String,
    val verifyCodeId: String,
)
