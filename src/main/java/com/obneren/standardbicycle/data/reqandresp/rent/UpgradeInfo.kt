package com.obneren.standardbicycle.data.reqandresp.rent

import java.io.Serializable

//APP更新信息，无新版本时为空
data class UpgradeInfo(
    val appVersion: String?, //新版本号
    val content: String?, //更新说明
    val downloadUrl: String?, //下载地址
    val isForce: Int? //1 强制更新
) : Serializable
