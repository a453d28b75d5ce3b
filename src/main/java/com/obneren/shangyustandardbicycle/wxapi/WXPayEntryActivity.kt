/*
 * onCreate, or onNewIntent when the activity is reused, hands the intent to the WeChat API object,
 * which calls onResp with the payment result. onResp turns the error code into text, posts it on
 * the bus and closes the activity.
 */
package com.obneren.shangyustandardbicycle.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.tencent.mm.sdk.modelbase.BaseReq
import com.tencent.mm.sdk.modelbase.BaseResp
import com.tencent.mm.sdk.openapi.IWXAPI
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler
import com.tencent.mm.sdk.openapi.WXAPIFactory

/**
 * 微信支付回调
 *
 * WeChat opens <applicationId>.wxapi.WXPayEntryActivity with the result of a payment started by
 * PayUtil.wechatPay or the charge/deposit pages. The result is handed to those pages as text on
 * the bus key "WXPayEntryActivity": exactly "支付成功" on success, otherwise a message to show.
 * The activity has no screen of its own and closes at once.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, APP_ID)
        // An intent that does not come from WeChat carries no result.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept so that getIntent later returns the newest intent.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null response, or any code other than success or user cancel, gives the failure text.
        val result = when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> "支付成功"
            BaseResp.ErrCode.ERR_USER_CANCEL -> "支付已取消"
            else -> "支付失败"
        }
        // postValue may be called from any thread. The bus forwards only values set after a page
        // subscribed, so the page must already be observing when the result arrives.
        LiveDataBus.get<String>("WXPayEntryActivity").postValue(result)
        finish()
    }

    companion object {
        // The same placeholder as PayUtil; the real id is the one registered for this app.
        private const val APP_ID = "WECHAT_APP_ID_PLACEHOLDER"
    }
}
