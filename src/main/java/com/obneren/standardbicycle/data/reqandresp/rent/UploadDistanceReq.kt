/*
 * Request body that reports a rental's path distance along with its session credential.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

class UploadDistanceReq (
    val distance: Int,//路径距离
    val rentId: Int,//租赁id
    val sessionId: String//凭证
)
