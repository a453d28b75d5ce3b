package com.obneren.standardbicycle.data.reqandresp

//通知消息
data class NotificationBen(
    val id: Int,
    var isRead: Int, //1 已读
    val title: String?,
    val content: String, //html内容
    val pushedTime: String? //推送时间，毫秒数
)
