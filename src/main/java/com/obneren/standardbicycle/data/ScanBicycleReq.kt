package com.obneren.standardbicycle.data

//扫码验证车辆请求
data class ScanBicycleReq(
    val type: Int, //1 扫描二维码，2 手动输入编号
    val code: String, //二维码或输入的编号
    val sessionId: String
)
