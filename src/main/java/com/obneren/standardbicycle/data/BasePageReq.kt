package com.obneren.standardbicycle.data

/**
 *描述：分页请求基类
 */
class BasePageReq (
    var pageNo: Int=0,
    var pageSize: Int=0,
    var sessionId: String=""
)
