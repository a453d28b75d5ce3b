package com.obneren.standardbicycle.data.reqandresp.user

//行程详情
data class JourneyDetailResp(
    val lockQrNo: String?, //车锁二维码
    val beginTime: Long?, //开始时间，毫秒
    val consumeStatus: Int?, //0 未结算，1 已结算未支付，2 已支付，3 回退
    val returnStatus: Int?, //1 骑行中，2 已还，3 临停中
    val unlockStatus: Int?, //2 开锁失败
    val rentDocksiteName: String?, //借车站点
    val returnDocksiteName: String?, //还车站点
    val rentMoney: Double?, //费用
    val rentTime: Int?, //骑行时长，分钟
    val distance: Int? //骑行距离，米
)
