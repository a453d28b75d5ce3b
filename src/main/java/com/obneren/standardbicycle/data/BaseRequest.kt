package com.obneren.standardbicycle.data

/**
 *描述：登录后POST请求体的包装：params 为原请求对象，sign 为对 params 的JSON的签名
 */
data class BaseRequest<T>(
    val params: T,
    val sign: String
)
