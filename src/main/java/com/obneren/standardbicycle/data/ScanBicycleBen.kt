package com.obneren.standardbicycle.data

//扫码查询到的车辆信息
data class ScanBicycleBen(
    val lockQrNo: String? //车锁二维码编号
)
