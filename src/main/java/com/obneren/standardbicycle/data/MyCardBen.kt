package com.obneren.standardbicycle.data

//通用卡信息
data class MyCardBen(
    val cardType: Int?, //1 普通会员卡，2 团体卡，其他 VIP卡
    val cardNo: String? //卡号
)
