package com.obneren.standardbicycle.base

import androidx.databinding.ObservableArrayList
import com.obneren.standardbicycle.data.reqandresp.NotificationBen

/**
 * 描述: 消息数据
 */
class MessagePageBen (val list : ObservableArrayList<NotificationBen>) {

}
