/*
 * Fields of an app-update check, filled in one by one before the request is sent.
 */
package com.obneren.standardbicycle.data.reqandresp.rent

//APP更新检查请求
class UpgradeInfoReq {
    var appOs: Int = 0 //1 android
    var appVersion: String? = null
    var type: Int = 0
    var sign: String? = null
    var sessionId: String? = null
}
