// Stand-in for the old WeChat SDK (package com.tencent.mm.sdk, not served by the registry): the WeChat app is not
// installed here, so no request reaches it unless a test's own call says it is installed; a test then plays the app's
// answer by starting the app's WXPayEntryActivity with WXAPIFactory.payResultIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int COMMAND_PAY_BY_WX = 5;

    private static volatile boolean appInstalled = false;
    private static volatile BaseReq lastReq;

    private WXAPIFactory() {
    }

    /** For tests: whether the WeChat app takes requests (sendReq then answers true). */
    public static void setWXAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    /** For tests: the last request the WeChat app took, or null. */
    public static BaseReq getLastReq() {
        return lastReq;
    }

    /** For tests: the intent with which the WeChat app answers a payment (errCode: BaseResp.ErrCode). */
    public static Intent payResultIntent(Context context, int errCode) {
        return new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_COMMAND_TYPE, COMMAND_PAY_BY_WX)
                .putExtra(EXTRA_ERR_CODE, errCode);
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true and the id is ignored, whereas the SDK's registerApp registers the
                // id with the WeChat app.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!appInstalled) {
                    return false;
                }
                lastReq = req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only a payment answer is read here, and only its error code is filled in; the
                // SDK builds every response type and also passes requests to onReq.
                if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
