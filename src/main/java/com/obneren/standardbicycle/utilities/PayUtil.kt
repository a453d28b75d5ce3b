/*
 * Starts payments through the WeChat and Alipay SDKs. wechatPay copies the server's prepay fields
 * into a PayReq and hands it to the WeChat app, so the outcome is not returned here. aliPay runs
 * the blocking Alipay call on a new thread and posts its result to the caller's Handler.
 */
package com.obneren.standardbicycle.utilities

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayResp
import com.tencent.mm.sdk.modelpay.PayReq
import com.tencent.mm.sdk.openapi.WXAPIFactory
import kotlin.concurrent.thread

object PayUtil {

    fun wechatPay(bean: WeChatPayResp, activity: Activity) {
        val payReq = PayReq()
        val APP_ID = "WECHAT_APP_ID_PLACEHOLDER"
        val api = WXAPIFactory.createWXAPI(activity, APP_ID)
        payReq.appId = bean.appid
        payReq.partnerId = bean.partnerid
        payReq.prepayId = bean.prepay_id
        payReq.nonceStr = bean.nonce_str
        payReq.timeStamp = bean.timestamp
        payReq.sign = bean.sign
        payReq.packageValue = "Sign=WXPay"
        payReq.extData = "app data"
        api.sendReq(payReq)
    }

    /**
     * 支付宝支付
     */
    fun aliPay(orderInfo: String, activity: Activity, handler: Handler) {
        thread {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, false)
            // The result travels in msg.obj and is read on the Handler's own thread.
            val msg = Message()
            msg.obj = result
            handler.sendMessage(msg)
        }
    }
}
