package com.obneren.standardbicycle.data

//计费规则
data class RuleBen(
    val isFree: Int //1 活动免押金
)
