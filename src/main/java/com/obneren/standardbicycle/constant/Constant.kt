/*
 * Groups compile-time constants in one object: key names for stored values, numeric state and
 * result codes, HTTP header names and values, notification channel and group identifiers, and
 * numeric push message types. The nested classes expose their values through companion objects, so
 * callers write Constant.ReceiveType.RECHARGE and similar without creating an instance. Each const
 * val is inlined at its use sites, so changing a value means recompiling every module that uses
 * it.
 */
package com.obneren.standardbicycle.constant

object Constant {
    const val REQUEST_BASE_URL = "https://gateway.example"
    //总库的KV名称
    const val SESSION_ID_KV = "sessionID"

    const val RSA_KEY_KV = "rsaPrivateKey"

    const val USER_DATA = "KV_USER_DATA"

    const val SEARCH_CONTENT = "searchContent"

    /**
     * IDLE_STATE and RENT_STATE are distinct ints, so a state compared against them matches at
     * most one.
     */
    const val IDLE_STATE = 1
    const val RENT_STATE = 2
    const val REQUEST_SUCCESS=1
    /**
     * TOKEN_EXPIRED is negative, so it cannot collide with REQUEST_SUCCESS or any other positive
     * code in this object.
     */
    const val TOKEN_EXPIRED=-99

    const val FIND_BACK_FLAG = "Back"
    const val REGISTER_FLAG = "Regist"

    const val CLIENT_ID_KV = "kvClientId"
    const val LOGIN_RESP_KV="loginResp"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val LOGIN_INFO = "loginInfo"
    const val RENT_DISTANCE = "rentDistance"
    const val DEPOSIT = "deposit"

    class HttpHeaderContent {
        companion object {
            const val APP_ID_VALUE="YOUR_APP_ID_VALUE"
            const val APP_ID="appid"
            const val VERSION="version"
            const val FROM="from"
            const val ANDROID="android"
        }
    }

    class Notifications {
        companion object {
            const val CHANNEL_ID_USER = "channelUser"
            const val CHANNEL_USER = "用户信息"
            const val NOTIFICATION_GROUP1 = "group_001"
            const val NOTIFICATION_GROUP1_CONTENT = "应用消息"
            const val CHANNEL_ID_RENT = "channelRent"
            const val CHANNEL_RENT = "骑行信息"
        }
    }

    /**
     * The type values are not contiguous, with gaps at 1, 8, 11 to 19 and 23 to 43. A lookup by
     * type should therefore use a when or a map, not an array index.
     */
    class ReceiveType{
        companion object {
            //消息推送type
            const val RECHARGE = 2 //充值成功
            const val  RETURN_BIKE = 3 //成功归还单车
            const val  LOGIN_OTHER_DEVICE = 4 //账号在其他地方登录
            const val RETURN_MONEY_SUCCESS = 5//退款成功
            const val RETURN_MONEY_FAILURE = 6//退款失败
            const val RENT_BY_PHONE = 7
            const val SERVICE_FAIL = 9 //服务异常
            const val FORCEDLOCK = 10 //强制锁车
            const val APPLY_FOR_PARK_SUCCESS = 20 // 挪车申请提交成功
            const val PARK_SUCCESS = 21//挪车已完成
            const val PARK_UNLOCK_SUCCESS = 22//挪车中开锁
            const val CHANGEBALANCE = 44 //改变余额
        }
    }

    class WXPay{
        companion object {
            const val PAY_ID="YOUR_WECHAT_APP_ID"
        }
    }
}
