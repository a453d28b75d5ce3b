package com.obneren.standardbicycle.data.reqandresp.login

/**
 * @Description： 修改密码
 */
data class ReplayPassword(
    val mobileNo: String,
    val password: String,
    val verifyCode: String,
    val verifyCodeId: String,
    val cardId: Int?,
    val cardMobile: String?,
    val identityCard: String?,
    val name: String?
)
