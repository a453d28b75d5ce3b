/*
 * Carries one fault report for a bicycle: fault type ids (duplicates collapse in the Set), photo,
 * coordinates, session and remark.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

data class FaultUploadReq(
        val bicycleNo:String,
        val faultTypeIds:Set<Long>,
        val image:String,
        val latitude:Double,
        val location:Int,
        val longitude:Double,
        val sessionId:String,
        val userRemark:String)
