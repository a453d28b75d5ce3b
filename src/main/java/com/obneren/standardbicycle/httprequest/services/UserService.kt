/*
 * Declares the Retrofit suspend endpoints for the account side: logins, account switching, SMS
 * codes, RSA key lookup, password reset and registration, profile and wallet info, real-name
 * checks, deposits, balances, trade and journey history, payment orders, refunds, free
 * applications and feedback. Each returns a BaseResponse, matching what StandardNetWork.simpleCall
 * accepts. Paged lists take pageNo and pageSize and come back wrapped in PageHelper. The upload
 * endpoints are multipart and send the session only as a query parameter.
 */
package com.obneren.standardbicycle.httprequest.services

import com.obneren.standardbicycle.data.BalanceMsgBen
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.FreeApplyBen
import com.obneren.standardbicycle.data.FreeApplySubmitReq
import com.obneren.standardbicycle.data.MyCardBen
import com.obneren.standardbicycle.data.NameVerifyBen
import com.obneren.standardbicycle.data.PageHelper
import com.obneren.standardbicycle.data.PayOderReq
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.data.UpdatePasswordBen
import com.obneren.standardbicycle.data.reqandresp.PicUpResp
import com.obneren.standardbicycle.data.reqandresp.login.ChangeAccount
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.reqandresp.login.ReplayPassword
import com.obneren.standardbicycle.data.reqandresp.login.RsaBean
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.data.reqandresp.user.AlipayReq
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailBean
import com.obneren.standardbicycle.data.reqandresp.user.JourneyBean
import com.obneren.standardbicycle.data.reqandresp.user.JourneyDetailResp
import com.obneren.standardbicycle.data.reqandresp.user.MyPropertyReq
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.data.reqandresp.user.RefundBalanceBen
import com.obneren.standardbicycle.data.reqandresp.user.RefundDepositReq
import com.obneren.standardbicycle.data.reqandresp.user.RefundReasonBean
import com.obneren.standardbicycle.data.reqandresp.user.SuggestionReq
import com.obneren.standardbicycle.data.reqandresp.user.ValidationBean
import com.obneren.standardbicycle.data.reqandresp.user.WalletInfoResp
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayReq
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayResp

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Most GET calls pass sessionId and sign as query parameters, and most POST calls send a request
 * object as the body. getVerifyCode, getInfoByCardNo and getPrivateKey take a mobile or card
 * number and carry no sign. Paths with and without a leading "/" are mixed, and Retrofit resolves
 * the former from the host root and the latter relative to the base URL's path. Payment orders
 * come in two shapes: the wechat variants return a WeChatPayResp and the alipay variants a plain
 * String.
 */
interface UserService {
    /**
     * 一键登录
     */
    @POST("/USER-SERVICE/login/login")
    suspend fun loginLogin(@Body loginLoginReq: LoginLoginReq): BaseResponse<LoginResp>

    /**
     * 切换账号
     */
    @POST("/USER-SERVICE/user/change_account")
    suspend fun changeAccount(@Body changer: ChangeAccount): BaseResponse<LoginResp>

    /**
     * 手机号短信登录
     */
    @POST("USER-SERVICE/login/sms_login")
    suspend fun loginReq(@Body loginReq: LoginReq): BaseResponse<LoginResp>

    /**
     * 获取验证码
     */
    @GET("USER-SERVICE/sms/sendValidCode")
    suspend fun getVerifyCode(
        @Query("mobileNo") mobileNo: String,
        @Query("reqType") reqType: String
    ): BaseResponse<String>

    /**
     * 获取RSA密钥
     */
    @GET("USER-SERVICE/user/getRsaKeyResponse")
    suspend fun getPrivateKey(
        @Query("mobileNo") mobileNo: String,
        @Query("sessionId") sessionId: String
    ): BaseResponse<RsaBean>

    /**
     * 忘记密码
     */
    @POST("/USER-SERVICE/user/replayPassword")
    suspend fun replayPassword(@Body loginReq: ReplayPassword): BaseResponse<LoginResp>

    /**
     * 直接注册
     */
    @POST(" /USER-SERVICE/register/save")
    suspend fun register(@Body loginReq: ReplayPassword): BaseResponse<LoginResp>

    /**
     * 获取用户基本信息
     */
    @GET("USER-SERVICE/user/getLoginInfo")
    suspend fun getUserInfo(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<LoginInfoBean>

    /**
     * 获取我的钱包信息
     */
    @GET("USER-SERVICE/user/wallet_info")
    suspend fun getWalletInfo(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<WalletInfoResp>

    /**
     * 根据卡号获取信息
     */
    @GET("/USER-SERVICE/register/getInfoByCardNo")
    suspend fun getInfoByCardNo(
        @Query("cardNo") cardNo: String
    ): BaseResponse<ValidationBean>

    /**
     * 多张图片上传
     */
    @Multipart
    @POST("USER-SERVICE/app/pic/uploads/")
    suspend fun uploadsPic(
        @Query("sessionId") sessionId: String,
        @Part partList: List<MultipartBody.Part>
    ): BaseResponse<List<PicUpResp>>

    /**
     * 实名认证
     */
    @POST("USER-SERVICE/certification/idenAuthentication")
    suspend fun verifyName(@Body req: NameVerifyReq): BaseResponse<NameVerifyBen>


    /**
     * 退出登录
     */
    @GET("/USER-SERVICE/login/loginOut")
    suspend fun loginOut(
        @Query("sessionId") sessionId: String
    ): BaseResponse<Any>


    /**
     * 标准押金
     */
    @GET("USER-SERVICE/recharge/getForegift")
    suspend fun getStandardDeposit(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<Double>

    /**
     * 获取我的余额
     */
    @POST("USER-SERVICE/user/balance")
    suspend fun getMyProperty(@Body req: MyPropertyReq): BaseResponse<Double>


    /**
     * 交易记录
     */
    @GET("USER-SERVICE/trade/list")
    suspend fun getChargeDetailByType(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String,
        @Query("type") type: Int
    ): BaseResponse<PageHelper<ChargeDetailBean>>


    /**
     * 微信订单号生成
     */
    @POST("USER-SERVICE/recharge/save_pay_ment/wechat")
    suspend fun getWechatOrder(@Body weChatPayReq: WeChatPayReq): BaseResponse<WeChatPayResp>

    /**
     * 支付宝支付订单生成
     */
    @POST("USER-SERVICE/recharge/save_pay_ment/alipay")
    suspend fun getAlipayOrder(@Body alipayReq: AlipayReq): BaseResponse<String>

    /**
     * 免费申请流程
     */
    @GET("/USER-SERVICE/free_apply/select")
    suspend fun freeApply(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<FreeApplyBen>

    /**
     * 免费申请提交
     */
    @POST("/USER-SERVICE/free_apply/submit")
    suspend fun freeApplySubmit(@Body req: FreeApplySubmitReq): BaseResponse<FreeApplyBen>


    /*************************更新密码******************************/
    /**
     * 更新密码
     */
    @POST("/USER-SERVICE/user/updatePassword")
    suspend fun updatePassword(@Body updatePasswordBen: UpdatePasswordBen): BaseResponse<Any>

    /*************************我的行程******************************/
    /**
     * 我的行程
     */
    @GET("USER-SERVICE/journey/list")
    suspend fun getMyJourney(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<PageHelper<JourneyBean>>

    /**
     * 我的行程详情
     */
    @GET("USER-SERVICE/journey/detail")
    suspend fun getJourneyDetail(
        @Query("rentId") rentId: Long,
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<JourneyDetailResp>

    /**
     * 修改头像
     */
    @Multipart
    @POST("USER-SERVICE/user/updateHeadImage")
    suspend fun uploadHeadImage(
        @Part body: MultipartBody.Part,
        @Query("sessionId") sessionId: String
    ): BaseResponse<Any>


    /*************************退款相关******************************/
    /**
     * 退钱包余额
     */
    @POST("/USER-SERVICE/refund/balance")
    suspend fun refundBalance(
        @Body refundBalanceBen: RefundBalanceBen
    ): BaseResponse<Any>

    /**
     * 退押金
     */
    @POST("USER-SERVICE/refund/foregift")
    suspend fun refundDeposit(
        @Body req: RefundDepositReq
    ): BaseResponse<Any>

    /**
     * 退款金额信息
     */
    @GET("/USER-SERVICE/refund/getBalanceMsg")
    suspend fun getBalanceMsg(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<BalanceMsgBen>

    /**
     * 退款原因
     */
    @GET("/OPERATOR-SERVICE/user_refund_reason/list")
    suspend fun userRefundReasonList(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<List<RefundReasonBean>>


    /**
     * 意见反馈
     */
    @POST("OPERATOR-SERVICE/feedback/save")
    suspend fun submitSuggestion(
        @Body req: SuggestionReq
    ): BaseResponse<Any>

    /**
     * 免费申请审核通过
     */
    @POST("/USER-SERVICE/free_apply/audit_pass")
    suspend fun auditPass(
        @Body req: SessionReq
    ): BaseResponse<Any>

    /**
     * 微信支付
     */
    @POST("/USER-SERVICE/pay/wechat")
    suspend fun weChatPayOder(
        @Body req: PayOderReq
    ): BaseResponse<WeChatPayResp>


    /**
     * 阿里支付
     */
    @POST("USER-SERVICE/pay/alipay")
    suspend fun aliPayOder(
        @Body req: PayOderReq
    ): BaseResponse<String>


    /**
     * 通用卡
     */
    @GET("/USER-SERVICE/universalCard/get")
    suspend fun universalCard(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<MyCardBen>

    /**
     * 余额支付
     */
    @POST("/USER-SERVICE/pay/balance")
    suspend fun balancePay(@Body req: SessionReq): BaseResponse<Any>
}
