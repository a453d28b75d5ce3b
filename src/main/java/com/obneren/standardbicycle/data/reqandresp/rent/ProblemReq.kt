/*
 * Request carrying a rent id, session id and an integer status.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

data class ProblemReq(val rentId:Int,
val sessionId:String,
val status:Int)
