package com.obneren.standardbicycle.data

//实名认证结果
data class NameVerifyBen(
    val isFree: Int? //1 可免押金
)
