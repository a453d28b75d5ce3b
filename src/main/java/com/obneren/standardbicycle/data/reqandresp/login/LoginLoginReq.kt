/*
 * Login request pairing mobile number and password with device identity.
 */
package com.obneren.standardbicycle.data.reqandresp.login

data class LoginLoginReq(
    val deviceId: String,
    val deviceType: Int,
    val mobileNo: String,
    val password:String,
)
