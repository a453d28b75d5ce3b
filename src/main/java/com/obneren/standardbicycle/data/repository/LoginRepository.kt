/*
 * Login repository that forwards verification-code requests, SMS and password logins and public
 * key retrieval to UserNetWork, and passes the results through unchanged. It is a process-wide
 * single instance created on first use. All calls suspend and need a coroutine.
 */
package com.obneren.standardbicycle.data.repository

import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.reqandresp.login.RsaBean
import com.obneren.standardbicycle.httprequest.network.UserNetWork

import kotlin.Pair

class LoginRepository private constructor(private val userNetWork: UserNetWork) {

    companion object {
        private var instance: LoginRepository? = null

        /**
         * The first userNetWork passed wins, and later calls return the stored instance whatever
         * argument they give.
         */
        fun getInstance(userNetWork: UserNetWork): LoginRepository =
            instance ?: synchronized(this) {
                instance ?: LoginRepository(userNetWork).also { instance = it }
            }
    }

    //获取验证码
    suspend fun getVerifyCode(phoneNo: String) : Pair<BaseResponse<String>?,String?>? = userNetWork.getVerifyCode(phoneNo)

    //获取验证码
    suspend fun getVerifyCode(phoneNo: String,typt:String) : Pair<BaseResponse<String>?,String?>? = userNetWork.getVerifyCode(phoneNo,typt)

    //短信登录
    suspend fun smsLogin(loginReq: LoginReq) : Pair<BaseResponse<LoginResp>?,String?>? = userNetWork.loginReq(loginReq)

    //密码登录
    suspend fun paswLogin(loginReq: LoginLoginReq) : Pair<BaseResponse<LoginResp>?,String?>? = userNetWork.loginPassword(loginReq)

    // 获取公钥
    suspend fun getPrivateKey(mobileNo:String,sessionId:String) : Pair<BaseResponse<RsaBean>?,String?>? = userNetWork.getPrivateKey(mobileNo,sessionId)
}
