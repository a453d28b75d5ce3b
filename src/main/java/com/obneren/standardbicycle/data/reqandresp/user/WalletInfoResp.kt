/*
 * Wallet reply; balance, deposit and isFree are nullable and need null handling, while the other
 * fields never are.
 */
package com.obneren.standardbicycle.data.reqandresp.user

data class WalletInfoResp(
	val balance: Double?,        /*余额*/
	val deposit: Double?,     /*押金*/
	val isFree:Int?,
	val channel: Int,
	val cardNo:String,            //银行卡号
	val isBalanceRefund: Int,      //是否在申请余额退款
	val refundBalance:Double,        //退款金额
	val isCert:Int
)
