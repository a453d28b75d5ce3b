package com.obneren.standardbicycle.data.reqandresp.user

/**
 * As a data class, equality, hashCode and copy() cover all four fields.
 */
data class WeChatPayReq(
	val sessionId: String,  //用户sessionId
	val tradeType: Int,    //  交易类型
	val txnAmt: Double,    //交易金额
	val type: Int          //客户端类型
)
