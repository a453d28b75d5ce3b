package com.obneren.standardbicycle.data.reqandresp.rent

/**
 * 停车开锁
 */
data class ParkUnlockReq(
        //单车编号
        val bicycleNo:String,
        val sessionId:String
)
