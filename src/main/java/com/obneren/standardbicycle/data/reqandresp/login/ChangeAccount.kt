package com.obneren.standardbicycle.data.reqandresp.login

/**
 * @Description： 变更账号
 */
data class ChangeAccount(
    val newMobileNo: String,
    val oldMobileNo: String,
    val sessionId: String,
    val verifyCode: String,
    val verifyCodeId: String,
    val password:String,
)
