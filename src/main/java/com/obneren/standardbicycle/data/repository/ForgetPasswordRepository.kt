/*
 * Password recovery and registration repository that forwards each call to UserNetWork unchanged
 * and returns its nullable pair of response and string as is. One instance is kept per process
 * through getInstance. Every method suspends, so callers must run it in a coroutine.
 */
package com.obneren.standardbicycle.data.repository

import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.reqandresp.login.ReplayPassword
import com.obneren.standardbicycle.data.reqandresp.login.RsaBean
import com.obneren.standardbicycle.data.reqandresp.user.ValidationBean
import com.obneren.standardbicycle.httprequest.network.UserNetWork

import kotlin.Pair

class ForgetPasswordRepository private constructor(private val userNetWork: UserNetWork) {

    companion object {
        private var instance: ForgetPasswordRepository? = null

        /**
         * Double-checked creation: only the first call's userNetWork is used, and later arguments
         * are ignored once the instance exists.
         */
        fun getInstance(userNetWork: UserNetWork): ForgetPasswordRepository =
            instance ?: synchronized(this) {
                instance ?: ForgetPasswordRepository(userNetWork).also { instance = it }
            }
    }

    suspend fun getVerifyCode(phoneNo: String): Pair<BaseResponse<String>?, String?>? =
        userNetWork.getVerifyCode(phoneNo)

    /**
     * This overload also passes a type through to the network layer.
     */
    suspend fun getVerifyCode(phoneNo: String, type: String): Pair<BaseResponse<String>?, String?>? =
        userNetWork.getVerifyCode(phoneNo, type)

    suspend fun getInfoByCardNo(card: String): Pair<BaseResponse<ValidationBean>?, String?>? =
        userNetWork.getInfoByCardNo(card)

    suspend fun replayPassword(loginReq: ReplayPassword): Pair<BaseResponse<LoginResp>?, String?>? =
        userNetWork.replayPassword(loginReq)

    suspend fun getPrivateKey(
        mobileNo: String,
        sessionId: String
    ): Pair<BaseResponse<RsaBean>?, String?>? =
        userNetWork.getPrivateKey(mobileNo, sessionId)

    /**
     * Registration reuses the ReplayPassword request type and is sent through the same UserNetWork
     * as the other calls.
     */
    suspend fun register(loginReq: ReplayPassword): Pair<BaseResponse<LoginResp>?, String?>? =
        userNetWork.register(loginReq)

}
