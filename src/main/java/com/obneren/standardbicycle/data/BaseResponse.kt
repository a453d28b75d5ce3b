package com.obneren.standardbicycle.data

/**
 *描述：接口返回的统一结构
 * codeId 1 表示成功，-99 表示登录过期；codeDes 为说明文字，resData 为数据
 */
data class BaseResponse<T>(
    val codeId: Int,
    val codeDes: String?,
    val resData: T?
)
