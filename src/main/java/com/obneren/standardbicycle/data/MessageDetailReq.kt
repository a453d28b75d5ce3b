/*
 * Request body for one message's detail, carrying the message id, its read state and the session.
 */
package com.obneren.standardbicycle.data

//消息详情请求
class MessageDetailReq {
    var id: Int = 0 //消息id
    var isRead: Int = 0 //是否已读
    var sessionId: String = ""
}
