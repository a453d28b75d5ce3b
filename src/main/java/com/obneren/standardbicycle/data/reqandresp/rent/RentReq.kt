/*
 * Request body for renting a bicycle, with default location and type values.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

data class RentReq(
    var bicycleNo: String = "",//单车编号
    val location: Int = 2,//用车位置
    val sessionId: String = "",
    val type: Int = 1//类型
)
