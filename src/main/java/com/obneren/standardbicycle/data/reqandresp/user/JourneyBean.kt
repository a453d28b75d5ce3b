package com.obneren.standardbicycle.data.reqandresp.user

//行程列表项
data class JourneyBean(
    val rentId: Long?, //订单Id
    val beginTime: Long?, //开始时间，毫秒
    val consumeStatus: Int?, //0 未结算，1 已结算未支付，2 已支付，3 回退
    val returnStatus: Int?, //1 骑行中，2 已还，3 临停中
    val rentDocksiteName: String?, //借车站点
    val returnDocksiteName: String?, //还车站点
    val rentMoney: Double? //费用
)
