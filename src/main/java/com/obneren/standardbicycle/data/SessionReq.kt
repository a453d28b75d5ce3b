package com.obneren.standardbicycle.data

//只带sessionId的请求
data class SessionReq(
    val sessionId: String
)
