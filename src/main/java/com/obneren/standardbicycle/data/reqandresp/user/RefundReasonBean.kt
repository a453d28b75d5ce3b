package com.obneren.standardbicycle.data.reqandresp.user

//退款原因
data class RefundReasonBean(
    val createdAt: String,//	创建时间
    val createrName: String,//	创建者
    val id: String?,//	id
    val name: String,//	原因名称
    val sort: Int//	排序
)
