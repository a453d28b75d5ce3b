package com.obneren.standardbicycle.data.reqandresp.user

//违规上报类型
data class ReportTypeBean(
    val id: Long,
    val name: String?
)
