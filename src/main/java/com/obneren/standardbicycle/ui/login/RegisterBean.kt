package com.obneren.standardbicycle.ui.login

//注册第一步填写的信息，交给验证信息页面
data class RegisterBean(
    val phone: String, //手机号
    val pswd: String, //密码
    val code: String, //短信验证码
    val codeID: String, //验证码id
    val yesCode: String //卡号
)
