package com.obneren.standardbicycle.data

//免押申请提交
data class FreeApplySubmitReq(
    var sessionId: String?,
    var faceImage: String? = null, //证件正面图片
    var backImage: String? = null //证件反面图片
)
