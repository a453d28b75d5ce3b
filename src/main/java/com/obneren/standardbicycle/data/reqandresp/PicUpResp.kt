package com.obneren.standardbicycle.data.reqandresp

/**
 * 图片信息（通用）
 */

data class PicUpResp(
        val imageBaseUrl: String,//根目录
        val picUri: String //路径
)
