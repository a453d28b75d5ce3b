/*
 * Holds the refund amount and session id sent in a balance refund request.
 */
package com.obneren.standardbicycle.data.reqandresp.user

data class RefundBalanceBen(
    val amount: Double,//	退款金额
    val sessionId: String//	sessionId
)
