/*
 * Forwards user-centre requests (payment pre-orders, wallet, deposit, journeys, uploads,
 * verification) to UserNetWork and returns its results unchanged. Several methods first build a
 * request holding the current session from CommonUtils.getSession()!!, which throws if no session
 * is stored. Signed calls compute the sign from the JSON of that request object through
 * getLegalJsonStr and getSign. A single instance is created through getInstance, which fixes the
 * UserNetWork used by every later call.
 */
package com.obneren.standardbicycle.data.repository

import com.obneren.standardbicycle.data.BasePageReq
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.FreeApplySubmitReq
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.data.reqandresp.PicUpResp
import com.obneren.standardbicycle.data.reqandresp.user.AlipayReq
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailReq
import com.obneren.standardbicycle.data.reqandresp.user.JourneyDetailReq
import com.obneren.standardbicycle.data.reqandresp.user.MyPropertyReq
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.data.reqandresp.user.RefundBalanceBen
import com.obneren.standardbicycle.data.reqandresp.user.RefundDepositReq
import com.obneren.standardbicycle.data.reqandresp.user.SuggestionReq
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayReq
import com.obneren.standardbicycle.httprequest.network.UserNetWork
import com.obneren.standardbicycle.utilities.CommonUtils
import java.io.File

/**
 * The constructor is private, so instances come only from getInstance in the companion.
 */
class UserCenterRepository private constructor(private val userNetWork: UserNetWork):
    BaseRepository() {

    suspend fun uploadHeadImage(file: File) = userNetWork.uploadHeadImage(file)

    /**
     * 微信预下单
     */
    suspend fun getWechatOrder(weChatPayReq: WeChatPayReq) = userNetWork.getWechatOrder(weChatPayReq)

    /**
     * 支付宝预下单
     */
    suspend fun getAlipayOrder(alipayReq: AlipayReq) = userNetWork.getAlipayOrder(alipayReq)

    /**
     * 钱包主页
     */
    suspend fun getWalletInfo() = userNetWork.getWalletInfo()

    /**
     * 免租金申请信息查询
     */
    suspend fun getFreeApply() = userNetWork.getFreeApply()

    /**
     * 通过类型获取充值明细数据（每页10条），请求带签名
     * @param type 类型
     */
    suspend fun getChargeDetailByType(type: Int,pageNo: Int) = ChargeDetailReq(
        pageSize = 10,
        pageNo = pageNo ,
        sessionId = CommonUtils.getSession()!!, type = type).let {
        // The sign is computed from the same ChargeDetailReq that is sent, so it covers pageSize
        // 10, the given pageNo, the session and type as sent.
        userNetWork.getChargeDetailByType(it, CommonUtils.getSign(CommonUtils.getLegalJsonStr(it)))
    }

    /**
     * 我的资产
     * @param propertyType 资产类型
     */
    suspend fun getMyProperty(propertyType: Int) = userNetWork.getMyProperty(MyPropertyReq(
                                                                             sessionId = CommonUtils.getSession()!!,
                                                                             type = propertyType))

    /**
     * 退押金
     * @param reasonList 原因id列表
     */
    suspend fun refundDeposit(reasonList: Set<Int>,describe: String) = userNetWork.refundDeposit(RefundDepositReq(
        refundReason = reasonList,
        refundReasonMsg = describe,sessionId = CommonUtils.getSession()!!))

    /**
     * 获取登录信息
     */
    suspend fun getLoginInfo() = userNetWork.getLoginInfo()
    /**
     * Turns local image paths into upload parts and returns the network pair, or null when nothing
     * can be uploaded.
     */
    suspend fun uploadsPic(imageFile: List<String>?):Pair<BaseResponse<List<PicUpResp>>?, String?>?{
        // A null path list skips the upload, and so does a null result from getPicBodyParts.
        imageFile?.let { getPicBodyParts(it) }?.let {
            return userNetWork.uploadsPic(it)
        }
        // Reached only when one of the two let blocks received null.
        return null
    }
    /**
     * 申请免租
     */
    suspend fun getFreeApplySubmit(req: FreeApplySubmitReq) = userNetWork.getFreeApplySubmit(req)

    /**
     * 实名验证
     */
    suspend fun verifyName(nameVerifyReq: NameVerifyReq) = userNetWork.verifyName(nameVerifyReq)

    /**
     * 我的行程列表
     */
    suspend fun getMyJourney(pageReq: BasePageReq) = userNetWork.getMyJourney(pageReq.pageNo, pageReq.pageSize,
        pageReq.sessionId, CommonUtils.getSign(CommonUtils.getLegalJsonStr(pageReq)))

    /**
     * 获取行程详情
     */
    suspend fun getJourneyDetail(rentId: Long) = JourneyDetailReq(rentId, CommonUtils.getSession()!!).let {
        // Only rentId and sessionId are passed as separate arguments, while the sign is computed
        // over the whole JourneyDetailReq JSON.
        userNetWork.getJourneyDetail(it.rentId, it.sessionId, CommonUtils.getSign(CommonUtils.getLegalJsonStr(it)))
    }

    /**
     * 获取押金
     */
    suspend fun getStandardDeposit() = SessionReq(CommonUtils.getSession()!!).let {
        // The SessionReq exists to produce the signed JSON; only its sessionId is sent as an
        // argument.
        userNetWork.getStandardDeposit(it.sessionId, CommonUtils.getSign(CommonUtils.getLegalJsonStr(it)))
    }

    /**
     * 用户退款原因列表接口
     */
    suspend fun userRefundReasonList() = SessionReq(CommonUtils.getSession()!!).let {
        // Same pattern as getStandardDeposit, signing the session-only request.
        userNetWork.userRefundReasonList(it.sessionId, CommonUtils.getSign(CommonUtils.getLegalJsonStr(it)))
    }

    /**
     * 提交意见
     */
    suspend fun submitSuggestion(req: SuggestionReq) = userNetWork.submitSuggestion(req)

    /**
     * 余额退款
     */
    suspend fun refundBalance(req: RefundBalanceBen) = userNetWork.refundBalance(req)


    companion object {

        private var instance: UserCenterRepository? = null

        // Double-checked creation: the first check skips locking once an instance exists, and the
        // second check inside synchronized stops two threads from creating two instances. The
        // argument is ignored once an instance exists.
        fun getInstance(userNetWork: UserNetWork) =
            instance ?: synchronized(this) {
                instance ?: UserCenterRepository(userNetWork).also { instance = it }
            }
    }

    /**
     * Takes the session id from the caller instead of reading it through CommonUtils.getSession.
     */
    suspend fun loginOut(sessionId: String) = userNetWork.loginOut(sessionId)
}
